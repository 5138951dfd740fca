package unnamed;

import java.util.Collections;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Kotlin's set helpers (kotlin.collections) under one holder. */
public final class SetUtils {

    private SetUtils() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** The finished, read-only form of a set being built. */
    public static <T> Set<T> build(Set<T> builder) {
        return Collections.unmodifiableSet(builder);
    }
}
