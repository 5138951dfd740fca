package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The shared empty map (kotlin emptyMap()).
 */
public final class su {
    public static final Map c = Collections.emptyMap();

    private su() {
    }
}
