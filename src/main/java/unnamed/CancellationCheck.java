package unnamed;

import android.os.CancellationSignal;

/**
 * Credential-flow cancellation check: whether the caller's signal has been cancelled.
 */
public final class CancellationCheck {
    private CancellationCheck() {
    }

    public static boolean isCanceled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
