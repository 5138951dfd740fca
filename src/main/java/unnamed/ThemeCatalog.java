package unnamed;

/**
 * The theme registry (an AppBridge over the bundled and the installed themes: findByKey,
 * allDistinct) as the dashboard's theme list and its missing-theme replacement reach it.
 */
public final class ThemeCatalog {
    public final Object registry;

    public ThemeCatalog(AppBridge registry) {
        this.registry = registry;
    }
}
