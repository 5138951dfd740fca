package unnamed;

/**
 * The catalog could not be reached (no network).
 */
public final class OfflineThemes extends CatalogState {
    public static final OfflineThemes INSTANCE = new OfflineThemes();

    private OfflineThemes() {
    }
}
