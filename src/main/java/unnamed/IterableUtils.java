package unnamed;

import kotlin.collections.CollectionsKt;

/** Kotlin's iterable helpers (kotlin.collections) under one holder. */
public final class IterableUtils {

    private IterableUtils() {
    }

    public static <T> T firstElement(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    public static boolean contains(Iterable<?> iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }
}
