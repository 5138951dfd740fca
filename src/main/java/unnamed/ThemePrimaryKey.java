package unnamed;

/**
 * Installed themes sort first by theme id.
 */
public final class ThemePrimaryKey implements coefficients {
    public static final ThemePrimaryKey INSTANCE = new ThemePrimaryKey();

    private ThemePrimaryKey() {
    }

    @Override
    public Comparable invoke(Object theme) {
        return ((InstalledTheme) theme).themeId;
    }
}
