package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an EditText for emoji processing; while enabled and the registry is ready, changed text
 * is processed again. initCallback waits for the registry when it is still loading.
 */
public class EmojiWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public Object initCallback;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Re-applies the text's emoji spans once the registry has loaded (state 1). */
    public static void processIfReady(EditText editText, int loadState) {
        if (loadState == EmojiRegistry.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            if (text != null) {
                editText.invalidate();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (this.enabled) {
            processIfReady(this.editText, EmojiRegistry.get().getLoadState());
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
