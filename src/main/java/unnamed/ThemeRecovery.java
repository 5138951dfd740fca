package unnamed;

/**
 * The dashboard's return to the last good theme. No caller reads a member of it: the last good
 * theme is stored in the dashboard configuration (last_good_theme_*).
 */
public final class ThemeRecovery {
}
