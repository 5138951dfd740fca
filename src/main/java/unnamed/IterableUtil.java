package unnamed;

import java.util.Collection;

/**
 * Kotlin's collectionSizeOrDefault(10).
 */
public final class IterableUtil {
    private IterableUtil() {
    }

    public static int collectionSize(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
