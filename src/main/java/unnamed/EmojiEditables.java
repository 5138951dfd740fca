package unnamed;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * The Editable factory installed on emoji-enabled EditTexts (one shared instance, made under
 * LOCK). watcherClass is the platform's DynamicLayout watcher class when it can be loaded.
 */
public class EmojiEditables extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EmojiEditables instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        return new SpannableStringBuilder(source);
    }
}
