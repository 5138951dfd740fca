package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Mutable list helpers (kotlin sortWith).
 */
public final class MutableLists {
    private MutableLists() {
    }

    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
