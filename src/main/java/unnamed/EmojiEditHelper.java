package unnamed;

import android.widget.EditText;

/**
 * Emoji support of one EditText. bridge is the AppBridge (kind 19) that installed the watcher and
 * the Editable factory; it is made by name because AppBridge is written in Kotlin over this class.
 */
public class EmojiEditHelper {
    public final EditText editText;
    public final Object bridge;

    public EmojiEditHelper(EditText editText) {
        this.editText = editText;
        Object created;
        try {
            created = Class.forName("unnamed.AppBridge").getConstructor(EditText.class, Byte.TYPE).newInstance(editText, (byte) 19);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("emoji_bridge_unavailable", e);
        }
        this.bridge = created;
    }
}
