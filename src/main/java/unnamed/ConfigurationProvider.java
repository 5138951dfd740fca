package unnamed;

/**
 * The dashboard's configuration as its dependencies hand it out: store.currentDefaults() is the
 * stored configuration.
 */
public final class ConfigurationProvider {
    public final DashboardConfigStore store;

    public ConfigurationProvider(DashboardConfigStore store) {
        this.store = store;
    }
}
