package unnamed;

import java.util.Arrays;

/**
 * AppCompat styleable arrays read by AppBridge. TEXT_VIEW_ATTRS is a slice of AppCompatTextView's
 * (sorted) attributes whose index 14 is emojiCompatEnabled, the index AppBridge reads.
 */
public final class StyleableArrays {
    public static final int[] TEXT_VIEW_ATTRS;

    static {
        int[] all = androidx.appcompat.R.styleable.AppCompatTextView;
        int emoji = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
        int start = Math.max(0, emoji - 14);
        TEXT_VIEW_ATTRS = Arrays.copyOfRange(all, start, emoji + 1);
    }

    private StyleableArrays() {
    }
}
