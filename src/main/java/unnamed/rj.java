package unnamed;

import java.util.Collection;

/**
 * Collection size helper (kotlin collectionSizeOrDefault).
 */
public final class rj {
    private rj() {
    }

    /** The size of a collection, else 10 (a presizing guess for other iterables). */
    public static int U(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
