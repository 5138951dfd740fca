/*
 * Holds the controller and the failure it captured at construction, so the report can be posted as
 * a Runnable and delivered later on the thread that runs it.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

/**
 * Kind 0: reports a begin-sign-in failure to the controller's callback (run on its executor).
 */
public final class SignInRunnable implements Runnable {
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialException failure;
    public final byte kind;

    public SignInRunnable(CredentialProviderBeginSignInController controller, GetCredentialException failure, byte kind) {
        this.controller = controller;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind is not read: every run hands the stored failure unchanged to onError.
        this.controller.getCallback().onError(this.failure);
    }
}
