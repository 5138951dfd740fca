package unnamed;

/**
 * Installed themes with the same id sort by edition.
 */
public final class ThemeSecondaryKey implements coefficients {
    public static final ThemeSecondaryKey INSTANCE = new ThemeSecondaryKey();

    private ThemeSecondaryKey() {
    }

    @Override
    public Comparable invoke(Object theme) {
        return ((InstalledTheme) theme).edition;
    }
}
