package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * A sorted set that keeps its comparator in a field (AppUtils.comparatorMatches).
 */
public class ComparatorBackedSet extends TreeSet {
    public final Comparator comparator;

    public ComparatorBackedSet(Comparator comparator) {
        super(comparator);
        this.comparator = comparator;
    }
}
