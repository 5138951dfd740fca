package unnamed;

import java.util.LinkedHashSet;

/**
 * A set being built; SetBuilders.build freezes it.
 */
public final class MutableSetBuilder extends LinkedHashSet<Object> {
}
