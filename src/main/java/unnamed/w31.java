package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Kotlin's string helpers (kotlin.text) under their short names. */
public final class w31 {

    private w31() {
    }

    /** isBlank */
    public static boolean f0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim */
    public static CharSequence s0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** contains */
    public static boolean X(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** removeSuffix */
    public static String j0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** take: the first n characters */
    public static String q0(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** split on the characters; the mask says the remaining arguments take their defaults */
    public static List<String> m0(CharSequence text, char[] delimiters, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Checks a split limit: it must not be negative. */
    public static void k0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
