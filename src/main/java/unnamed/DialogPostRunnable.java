package unnamed;

/**
 * Reports a credential UI that could not be launched to its controller (kind 9: begin sign-in,
 * kind 10: sign-in intent), on the controller's executor.
 */
public final class DialogPostRunnable implements Runnable {
    public final CredentialController controller;
    public final byte kind;

    public DialogPostRunnable(CredentialController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Runnable failure = this.controller.onLaunchFailure;
        if (failure != null) {
            failure.run();
        }
    }
}
