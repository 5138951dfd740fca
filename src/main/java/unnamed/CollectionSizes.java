package unnamed;

import java.util.Collection;

/**
 * Kotlin's collectionSizeOrDefault(10).
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
