package unnamed;

import java.util.Collection;

/**
 * Collection helpers of the theme screens.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The size of a collection, or 10 for any other iterable (the initial list capacity). */
    public static int collectionSizeOrDefault(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
