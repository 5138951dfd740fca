package unnamed;

/**
 * Kind 1: starts Google sign-in once the inline form is shown.
 */
public final class AuthStartRunnable implements Runnable {
    public final AuthPresenter presenter;
    public final byte kind;

    public AuthStartRunnable(AuthPresenter presenter, byte kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.presenter.startGoogleSignIn();
    }
}
