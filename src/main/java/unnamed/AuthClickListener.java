package unnamed;

import android.view.View;

/**
 * The buttons of the inline sign-in form, by kind: 0, 1, 2 and 12 go back a step (password, OTP,
 * set-password and phone forms), 3 signs in with the password, 4 starts a password reset, 5 resends
 * the OTP, 6 continues from the phone number, 7 verifies the OTP, 8 saves the new password,
 * 9 focuses the OTP input, 10 starts Google sign-in and 11 chooses phone sign-in.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final AuthPresenter presenter;
    public final byte kind;

    public AuthClickListener(AuthPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AuthPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 12:
                presenter.onBack();
                return;
            case 3:
                presenter.submitPassword();
                return;
            case 4:
                presenter.startPasswordReset();
                return;
            case 5:
                presenter.resendOtp();
                return;
            case 6:
                presenter.submitPhone();
                return;
            case 7:
                presenter.verifyOtp();
                return;
            case 8:
                presenter.saveNewPassword();
                return;
            case 9:
                presenter.focusInput();
                return;
            case 10:
                presenter.startGoogleSignIn();
                return;
            default:
                presenter.choosePhoneSignIn();
                return;
        }
    }
}
