package unnamed;

import kotlin.collections.ArraysKt;

/**
 * Static helpers of Kotlin's arrays (kotlin.collections.ArraysKt) under their shortened names.
 */
public final class qj {
    private qj() {
    }

    /** The array viewed as an Iterable (Array.asIterable). */
    public static <T> Iterable<T> S(T[] array) {
        return ArraysKt.asIterable(array);
    }
}
