package unnamed;

import android.view.Window;

/**
 * Lays a window out edge to edge, behind the system bars (WindowCompat.setDecorFitsSystemWindows
 * with false). Callers pick the API 35 or API 30 form by SDK level and set the legacy
 * SYSTEM_UI_FLAG_LAYOUT_* flags themselves below API 30; each name below is the one a caller
 * uses.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void configureApi35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void configureApi30(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void hideSystemBarsApi35(Window window) {
        configureApi35(window);
    }

    public static void hideSystemBarsApi30(Window window) {
        configureApi30(window);
    }

    public static void applyApi35Layout(Window window) {
        configureApi35(window);
    }

    public static void applyApi30Layout(Window window) {
        configureApi30(window);
    }

    public static void extendIntoBars(Window window) {
        configureApi35(window);
    }

    public static void extendIntoBarsApi30(Window window) {
        configureApi30(window);
    }

    public static void applyEdgeToEdgeApi35(Window window) {
        configureApi35(window);
    }

    public static void applyEdgeToEdgeApi30(Window window) {
        configureApi30(window);
    }
}
