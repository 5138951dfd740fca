package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * The input connection of an emoji-enabled EditText; it forwards to the wrapped connection.
 */
public class EmojiInputConnectionWrapper extends InputConnectionWrapper {
    public final EditText editText;
    public final EditorInfo info;

    public EmojiInputConnectionWrapper(EditorInfo info, InputConnection target, EditText editText) {
        super(target, false);
        this.info = info;
        this.editText = editText;
    }
}
