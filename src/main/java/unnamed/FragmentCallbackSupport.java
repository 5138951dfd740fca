package unnamed;

/**
 * Fragment lifecycle callback dispatch: invoked for each registered callback; the registered
 * callbacks here carry nothing to run.
 */
public final class FragmentCallbackSupport {
    private FragmentCallbackSupport() {
    }

    public static void invokeRegistered() {
    }
}
