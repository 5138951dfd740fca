/*
 * Text watcher attached to form fields: after every edit it clears the errors of the FormFields it
 * was built with, so old validation messages go away once the user types again. The kind byte is
 * read in every callback, but the before-change and on-change callbacks do nothing with it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.aldenia.SettingsActivity;

public final class SettingsTextWatcher implements TextWatcher {
    public final byte kind;
    public final FormFields target;

    public SettingsTextWatcher(FormFields fields, byte kind) {
        this.kind = kind;
        this.target = fields;
    }

    private final void ignoreBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreTextChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditCommit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreEdit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditStep(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreInput(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        byte kind = this.kind;
        FormFields fields = this.target;
        // Cases 0 and 1 and every other value through default end in the same clearFieldErrors
        // call, so kind has no effect on the result. Making one kind behave differently means
        // editing only its case.
        switch (kind) {
            case 0:
                SettingsActivity.clearFieldErrors(fields);
                break;
            case 1:
                SettingsActivity.clearFieldErrors(fields);
                break;
            default:
                SettingsActivity.clearFieldErrors(fields);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
    }
}
