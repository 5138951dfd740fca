/*
 * Wraps the window's WindowInsetsControllerCompat, obtained from its decor view at construction,
 * and forwards the three overridden bar calls to it.
 */
package unnamed;

import android.view.Window;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Controls a window's system bars (WindowInsetsControllerCompat) on API 30 to 34. */
public class ApiR30WindowController extends FloatMath {

    public final Window window;
    public final WindowInsetsControllerCompat controller;

    public ApiR30WindowController(Window window, Object keyboardAdapter) {
        this.window = window;
        this.controller = WindowCompat.getInsetsController(window, window.getDecorView());
    }

    @Override
    public void hideSystemBars() {
        // Hides the status and navigation bars together (the systemBars type).
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    @Override
    public void setImmersiveBehavior() {
        // With this behavior, hidden bars come back briefly on a swipe from the screen edge and
        // then hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void setTransientBarsBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
