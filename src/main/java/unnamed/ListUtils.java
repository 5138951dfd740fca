package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's list helpers (kotlin.collections) under one holder. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** joinToString with the given separator and prefix; the mask says the rest are defaults. */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix, int defaultsMask) {
        return CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix, "", -1, "...", null);
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int sizeOf(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
