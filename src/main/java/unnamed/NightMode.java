package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app-wide night mode (AppCompatDelegate.setDefaultNightMode).
 */
public final class NightMode {
    private NightMode() {
    }

    public static void setDefaultMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
