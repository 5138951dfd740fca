package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;

/** Kotlin's array helpers (kotlin.collections) under one holder. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> List<T> asList(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
