package unnamed;

/**
 * The catalog has no themes.
 */
public final class EmptyThemes extends CatalogState {
    public static final EmptyThemes INSTANCE = new EmptyThemes();

    private EmptyThemes() {
    }
}
