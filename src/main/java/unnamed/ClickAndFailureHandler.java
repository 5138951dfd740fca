/*
 * Serves three callback interfaces from one object whose meaning rests on the kind byte and two
 * untyped slots. onFailure turns a sign-in failure into a SignInFailure or
 * GetCredentialCancelException and posts it on the controller's executor unless the cancellation
 * signal already fired. onBind and perform read the slots as an AppBridge and a ValueRange and ask
 * the host to show that range. The caller must pair the kind with matching slot types, since every
 * branch casts without checks.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class ClickAndFailureHandler implements ViewBindListener, FailureListener, AccessibilityViewCommand {
    /**
     * Checked only by onFailure: 1 selects the begin-sign-in path, any other value the
     * get-sign-in-intent path; onBind ignores it.
     */
    public final byte kind;
    /**
     * The controller for onFailure, or the AppBridge for onBind.
     */
    public final Object first;
    /**
     * The CancellationSignal for onFailure, or the ValueRange for onBind.
     */
    public final Object second;

    public ClickAndFailureHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onFailure(Exception exc) {
        SignInResult signInFailure;
        byte b = this.kind;
        Object callback = this.first;
        Object cancellationSignal = this.second;
        switch (b) {
            case 1:
                CredentialProviderBeginSignInController beginSignInHandler = (CredentialProviderBeginSignInController) callback;
                CancellationSignal cancellationSignal2 = (CancellationSignal) cancellationSignal;
                // Only an ApiStatusException whose status code is in InterruptedCodes.codes yields
                // GET_INTERRUPTED; every other exception, including other status codes, yields
                // GET_NO_CREDENTIALS.
                String tag = (!(exc instanceof ApiStatusException) || !InterruptedCodes.codes.contains(((ApiStatusException) exc).status.getStatusCode())) ? "GET_NO_CREDENTIALS" : "GET_INTERRUPTED";
                String message = "During begin sign in, failure response from one tap: " + exc.getMessage();
                // String switch by hash then equals: GET_INTERRUPTED maps to SignInFailure kind 1,
                // GET_NO_CREDENTIALS to kind 4, anything else to kind 3. For example, an
                // interrupted status with message "x" gives kind 1 and the text "During begin sign
                // in, failure response from one tap: x".
                switch (tag.hashCode()) {
                    case -1567968963:
                        if (tag.equals("GET_CANCELED_TAG")) {
                            signInFailure = new GetCredentialCancelException(message);
                            break;
                        }
                        signInFailure = new SignInFailure(message, (byte) 3);
                        break;
                    case -154594663:
                        if (tag.equals("GET_INTERRUPTED")) {
                            signInFailure = new SignInFailure(message, (byte) 1);
                            break;
                        }
                        signInFailure = new SignInFailure(message, (byte) 3);
                        break;
                    case 1996705159:
                        if (tag.equals("GET_NO_CREDENTIALS")) {
                            signInFailure = new SignInFailure(message, (byte) 4);
                            break;
                        }
                        signInFailure = new SignInFailure(message, (byte) 3);
                        break;
                    default:
                        signInFailure = new SignInFailure(message, (byte) 3);
                        break;
                }
                CredentialProviderPlayServicesImpl.Companion.getClass();
                // A cancelled request drops the failure, so the controller's callback never runs.
                if (CancellationHelper.checkCanceled(cancellationSignal2)) {
                    return;
                }
                // The failure is delivered on the controller's own executor, not on the thread
                // that reported it.
                beginSignInHandler.getExecutor().execute(new SignInRunnable(beginSignInHandler, signInFailure, (byte) 0));
                return;
            default:
                // Same mapping as the branch above, differing only in message prefix and the
                // runnable type it posts.
                CredentialProviderGetSignInIntentController signInIntentHandler = (CredentialProviderGetSignInIntentController) callback;
                CancellationSignal cancellationSignal3 = (CancellationSignal) cancellationSignal;
                String tag2 = (!(exc instanceof ApiStatusException) || !InterruptedCodes.codes.contains(((ApiStatusException) exc).status.getStatusCode())) ? "GET_NO_CREDENTIALS" : "GET_INTERRUPTED";
                String message2 = "During get sign-in intent, failure response from one tap: " + exc.getMessage();
                switch (tag2.hashCode()) {
                    case -1567968963:
                        if (tag2.equals("GET_CANCELED_TAG")) {
                            signInFailure = new GetCredentialCancelException(message2);
                            break;
                        }
                        signInFailure = new SignInFailure(message2, (byte) 3);
                        break;
                    case -154594663:
                        if (tag2.equals("GET_INTERRUPTED")) {
                            signInFailure = new SignInFailure(message2, (byte) 1);
                            break;
                        }
                        signInFailure = new SignInFailure(message2, (byte) 3);
                        break;
                    case 1996705159:
                        if (tag2.equals("GET_NO_CREDENTIALS")) {
                            signInFailure = new SignInFailure(message2, (byte) 4);
                            break;
                        }
                        signInFailure = new SignInFailure(message2, (byte) 3);
                        break;
                    default:
                        signInFailure = new SignInFailure(message2, (byte) 3);
                        break;
                }
                CredentialProviderPlayServicesImpl.Companion.getClass();
                if (CancellationHelper.checkCanceled(cancellationSignal3)) {
                    return;
                }
                signInIntentHandler.getExecutor().execute(new SignInIntentRunnable(signInIntentHandler, signInFailure, (byte) 0));
                return;
        }
    }

    /**
     * Shows the range from start to end on the bridge's host, which must be an AnimationHost; the
     * view is only null-checked.
     */
    @Override
    public void onBind(View view) {
        AppBridge appBridge = (AppBridge) this.first;
        ValueRange valueRange = (ValueRange) this.second;
        view.getClass();
        ((AnimationHost) appBridge.host).showRange(valueRange.start, valueRange.end);
    }

    /**
     * Kind 0 as the mascot's accessibility move action: moves it like onBind.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Always reports the action as handled once onBind returns.
        onBind(view);
        return true;
    }
}
