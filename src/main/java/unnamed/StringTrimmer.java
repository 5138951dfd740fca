package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/** Kotlin's string helpers (kotlin.text) under one holder. */
public final class StringTrimmer {

    private StringTrimmer() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Splits on the characters; the mask says the remaining arguments take their defaults. */
    public static List<String> split(CharSequence text, char[] delimiters, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    /** Index of the character from startIndex; the mask says ignoreCase takes its default. */
    public static int indexOf(CharSequence text, char c, int startIndex, int defaultsMask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static String substringFrom(String text, int startIndex) {
        return text.substring(startIndex);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String afterLast(char delimiter, String text, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
