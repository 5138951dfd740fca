package unnamed;

/**
 * The catalog service is unavailable.
 */
public final class UnavailableThemes extends CatalogState {
    public static final UnavailableThemes INSTANCE = new UnavailableThemes();

    private UnavailableThemes() {
    }
}
