package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's list helpers (kotlin.collections) under one holder. */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /**
     * joinToString with the given separator and one more argument; the mask says which of Kotlin's
     * (separator, prefix, postfix, limit, truncated, transform) are defaults (bit 1 for prefix ...
     * bit 5 for transform). With mask 30 the argument is the transform, otherwise the prefix.
     */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, Object argument, int defaultsMask) {
        if ((defaultsMask & 32) == 0 && (defaultsMask & 2) != 0) {
            return CollectionsKt.joinToString(iterable, separator, "", "", -1, "...", (Function1) argument);
        }
        return CollectionsKt.joinToString(iterable, separator, argument == null ? "" : (CharSequence) argument, "", -1, "...", null);
    }
}
