package unnamed;

import java.util.AbstractMap;

/**
 * A key and its value (a map entry), as handed to MapUtils.mapOf.
 */
public final class KeyValuePair extends AbstractMap.SimpleImmutableEntry<Object, Object> {
    public KeyValuePair(Object first, Object second) {
        super(first, second);
    }
}
