package unnamed;

/**
 * Host activity at startup: it opens transactions and owns the saved state controller.
 */
public abstract class StartupHost {
    public final SavedStateController savedStateController;

    public StartupHost(Object registry) {
        this.savedStateController = new SavedStateController(registry);
    }

    public abstract Transaction openTransaction();

    /** Holds the host's saved state registry. */
    public static final class SavedStateController {
        public final Object registry;

        public SavedStateController(Object registry) {
            this.registry = registry;
        }
    }
}
