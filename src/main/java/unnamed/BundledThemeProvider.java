package unnamed;

/**
 * The theme bundled with the app, the layout used when no theme is chosen or the chosen one is
 * not available.
 */
public final class BundledThemeProvider {
    /** Theme id of the bundled default (the same as MainActivity.BUNDLED_THEME_ID). */
    public static final String BUNDLED_THEME_ID = "aldenia.triple-panel.utility-left.system";

    public final ThemeLibrary library;

    public BundledThemeProvider(ThemeLibrary library) {
        this.library = library;
    }

    /** The bundled default's layout; null when the bundled archive cannot be loaded. */
    public final LayoutRequest defaultLayout() {
        for (Object item : (Iterable) this.library.currentValue()) {
            LayoutRequest layout = (LayoutRequest) item;
            if (BUNDLED_THEME_ID.equals(layout.themeId)) {
                return layout;
            }
        }
        return null;
    }
}
