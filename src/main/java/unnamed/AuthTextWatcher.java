package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind 0: edits of the OTP input clear the shown error and verify the code once six digits are in.
 */
public final class AuthTextWatcher implements TextWatcher {
    public final AuthPresenter presenter;
    public final byte kind;

    public AuthTextWatcher(AuthPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.presenter.clearStartError();
        if (editable != null && editable.length() == 6) {
            this.presenter.submitOtp(editable.toString());
        }
    }
}
