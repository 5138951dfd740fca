package unnamed;

/**
 * Called once the host is starting up.
 */
public interface LifecycleCallback {
    void onStartup();
}
