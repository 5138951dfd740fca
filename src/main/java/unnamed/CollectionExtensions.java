package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collection helpers (kotlin toSet, plus).
 */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    /** The distinct elements in order. */
    public static Set toSet(Iterable elements) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }

    /** A new list of first's elements followed by second's. */
    public static List plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }
}
