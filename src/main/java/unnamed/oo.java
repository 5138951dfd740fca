package unnamed;

import android.os.CancellationSignal;

/**
 * Credential-flow cancellation check: whether the caller's signal has been cancelled.
 */
public final class oo {
    private oo() {
    }

    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
