package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

/**
 * A credential sign-in controller as DispatchFunction kind 0 uses it: its context (c), the
 * receiver of the hidden activity's result (g), the executor callbacks run on (d()) and the
 * failure to report when the UI cannot be launched (onLaunchFailure).
 */
public class co {
    public final Context c;
    public final ResultReceiver g;
    public final Executor executor;
    public Runnable onLaunchFailure;

    public co(Context c, ResultReceiver g, Executor executor) {
        this.c = c;
        this.g = g;
        this.executor = executor;
    }

    public final Executor d() {
        return this.executor;
    }

    public final Executor e() {
        return this.executor;
    }
}
