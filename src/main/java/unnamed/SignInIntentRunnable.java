/*
 * Holds the controller and the failure it captured at construction, so the report can be posted as
 * a Runnable and delivered later on whatever thread runs it.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

/**
 * Kind 0: reports a get-sign-in-intent failure to the controller's callback (run on its executor).
 */
public final class SignInIntentRunnable implements Runnable {
    public final CredentialProviderGetSignInIntentController controller;
    public final GetCredentialException failure;
    public final byte kind;

    public SignInIntentRunnable(CredentialProviderGetSignInIntentController controller, GetCredentialException failure, byte kind) {
        this.controller = controller;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The kind field is not read here: each run passes the stored failure unchanged to the
        // callback's onError.
        this.controller.getCallback().onError(this.failure);
    }
}
