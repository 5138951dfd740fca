/*
 * Static one-line wrappers for two platform calls: a surface frame-rate request and the
 * system-bars behaviour of an insets controller.
 */
package unnamed;

import android.view.Surface;
import android.view.WindowInsetsController;

public abstract class SurfaceWindowHelper {
    public static void setFrameRate(Surface surface, float f) {
        surface.setFrameRate(f, 1);
    }

    public static void setSystemBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
