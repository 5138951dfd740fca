package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's text functions as the theme screens call them.
 */
public final class StringSupport {
    private StringSupport() {
    }

    /** The text without leading and trailing whitespace (Kotlin's CharSequence.trim()). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
