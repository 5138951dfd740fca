package unnamed;

import android.os.StrictMode;

/**
 * Loosens the VM policy around a service bind.
 */
public final class VmPolicyHelper {
    private VmPolicyHelper() {
    }

    /** Permits unsafe intent launches on the builder (API 31 and above) and returns it. */
    public static StrictMode.VmPolicy.Builder configure(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
