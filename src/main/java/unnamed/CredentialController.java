package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

/**
 * A credential sign-in controller as DispatchFunction kind 0 uses it: its context, the receiver
 * of the hidden activity's result (resultReceiver), the executor callbacks run on and the failure
 * to report when the UI cannot be launched (onLaunchFailure).
 */
public class CredentialController {
    public final Context context;
    public final ResultReceiver resultReceiver;
    public final Executor executor;
    public Runnable onLaunchFailure;

    public CredentialController(Context context, ResultReceiver resultReceiver, Executor executor) {
        this.context = context;
        this.resultReceiver = resultReceiver;
        this.executor = executor;
    }
}
