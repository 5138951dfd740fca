package unnamed;

/**
 * The dashboard's configuration as its dependencies hand it out: store.currentDefaults() is the
 * stored configuration, and app.current() the media pane's app (the assistant plays media there
 * when a request names no target).
 */
public final class ConfigurationProvider {
    public final DashboardConfigStore store;
    public final MediaPaneApp app;

    public ConfigurationProvider(DashboardConfigStore store) {
        this.store = store;
        this.app = new MediaPaneApp(store);
    }

    /** Reads the stored media app each time it is asked. */
    public static final class MediaPaneApp {
        public final DashboardConfigStore store;

        public MediaPaneApp(DashboardConfigStore store) {
            this.store = store;
        }

        public final AppChoice current() {
            return new AppChoice(this.store.currentDefaults().mediaPackage);
        }
    }

    /** A pane's app: its package name, null when none is chosen. */
    public static final class AppChoice {
        public final String packageName;

        public AppChoice(String packageName) {
            this.packageName = packageName;
        }
    }
}
