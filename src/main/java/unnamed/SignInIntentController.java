package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

/**
 * The sign-in-intent controller (DispatchFunction kind 1); the same parts as CredentialController.
 */
public final class SignInIntentController extends CredentialController {
    public SignInIntentController(Context context, ResultReceiver resultReceiver, Executor executor) {
        super(context, resultReceiver, executor);
    }
}
