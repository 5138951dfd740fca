package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

/**
 * The sign-in-intent controller (DispatchFunction kind 1); the same parts as co.
 */
public final class jo extends co {
    public jo(Context c, ResultReceiver g, Executor executor) {
        super(c, g, executor);
    }
}
