package unnamed;

/**
 * The catalog request is running.
 */
public final class ThemeLoading extends CatalogState {
    public static final ThemeLoading INSTANCE = new ThemeLoading();

    private ThemeLoading() {
    }
}
