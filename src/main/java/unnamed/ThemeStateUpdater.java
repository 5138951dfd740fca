package unnamed;

/**
 * The dashboard's theme request and theme-ready steps. No caller reads a member of them: the
 * active theme is stored in the dashboard configuration (active_theme_*), which MainActivity reads.
 */
public final class ThemeStateUpdater {
}
