package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Text with emoji spans set on it (the result of emoji processing).
 */
public class EmojiSpannable extends SpannableStringBuilder {
    public EmojiSpannable(CharSequence text) {
        super(text);
    }
}
