package unnamed;

import kotlin.text.StringsKt;

/** Number parsing of text (kotlin.text): null when the text is not a number. */
public class FloatParsing {

    public static Float toFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
