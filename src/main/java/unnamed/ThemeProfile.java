package unnamed;

/**
 * The active home-screen theme as the TPMS service checks it: its variant ("standard", "system") and
 * package name.
 */
public final class ThemeProfile {
    public final String variant;
    public final String packageName;

    public ThemeProfile(String variant, String packageName) {
        this.variant = variant;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "ThemeProfile(variant=" + variant + ", packageName=" + packageName + ")";
    }
}
