package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set helpers (kotlin setOf, minus, plus); the sets keep insertion order.
 */
public final class py0 {
    private py0() {
    }

    /** The set of the given elements (setOf). */
    public static Set g0(Object[] elements) {
        if (elements.length == 0) {
            return Collections.emptySet();
        }
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    /** The set without the given elements (minus). */
    public static Set e0(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet<>(set);
        if (elements instanceof Collection) {
            result.removeAll((Collection) elements);
        } else {
            for (Object element : elements) {
                result.remove(element);
            }
        }
        return result;
    }

    /** The set with the given elements added (plus). */
    public static LinkedHashSet f0(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet<>(set);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
