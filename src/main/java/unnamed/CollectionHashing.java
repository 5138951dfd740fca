package unnamed;

import java.util.Set;

/** Hash code helpers for read-only collections. */
public final class CollectionHashing {
    private CollectionHashing() {
    }

    /** The Set contract's hash: the sum of the elements' hash codes, null counting as 0. */
    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
