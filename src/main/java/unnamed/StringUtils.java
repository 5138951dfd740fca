/*
 * String helpers, most of them delegating to java.lang.String or the Kotlin standard library.
 * replaceAllOccurrences is a hand-written literal replace that NavigationIntents uses to turn "+"
 * into "%20".
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class StringUtils extends IntParser {
    public static boolean endsWith(String str, String suffix) {
        return str.endsWith(suffix);
    }

    public static boolean equalsIgnoreCase(String str, String other) {
        // Two nulls count as equal, and a null on only one side gives false.
        return str == null ? other == null : str.equalsIgnoreCase(other);
    }

    public static final boolean regionMatchesIgnoreCase(int thisOffset, int otherOffset, int length, String str, String other, boolean ignoreCase) {
        // String.regionMatches returns false, rather than throwing, when an offset or length falls
        // outside either string.
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceChar(String str, char oldChar, char newChar) {
        String replaced = str.replace(oldChar, newChar);
        return replaced;
    }

    public static String replaceAllOccurrences(String str, String oldValue, String newValue) {
        int index = StringsKt.indexOf(str, oldValue, 0, false);
        // With no match the same input instance is returned, and no new string is built.
        if (index < 0) {
            return str;
        }
        int length = oldValue.length();
        // The step is at least 1, so an empty oldValue still moves the search forward instead of
        // repeating one index.
        int step = length >= 1 ? length : 1;
        // The initial buffer size assumes one replacement, and it can go negative only when the
        // int sum overflows.
        int capacity = (str.length() - length) + newValue.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int i = 0;
        do {
            sb.append((CharSequence) str, i, index).append(newValue);
            i = index + length;
            if (index >= str.length()) {
                break;
            }
            index = StringsKt.indexOf(str, oldValue, index + step, false);
        } while (index > 0);
        sb.append((CharSequence) str, i, str.length());
        String string = sb.toString();
        return string;
    }

    public static boolean startsWithAt(int startIndex, String str, String prefix, boolean ignoreCase) {
        return !ignoreCase ? str.startsWith(prefix, startIndex) : regionMatchesIgnoreCase(startIndex, 0, prefix.length(), str, prefix, ignoreCase);
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        return !ignoreCase ? str.startsWith(prefix) : regionMatchesIgnoreCase(0, 0, prefix.length(), str, prefix, ignoreCase);
    }

    /** Kotlin's CharSequence.trim(): without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence str) {
        return kotlin.text.StringsKt.trim(str);
    }
}
