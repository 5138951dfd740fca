package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * joinToString of the detail dialog: items separated by separator, each passed through
 * transform when one is given. The mask only records which Kotlin defaults were used.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String joinToString(Iterable items, String separator, Function1 transform, int mask) {
        StringBuilder text = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                text.append(separator);
            }
            first = false;
            text.append(transform != null ? (CharSequence) transform.invoke(item) : String.valueOf(item));
        }
        return text.toString();
    }
}
