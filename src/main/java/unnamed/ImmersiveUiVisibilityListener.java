package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Keeps a dialog window immersive: when the navigation bar comes back (SYSTEM_UI_FLAG_HIDE_NAVIGATION
 * cleared), the system bars are hidden again.
 */
public final class ImmersiveUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public ImmersiveUiVisibilityListener(Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            ImmersiveFocusListener.hideSystemBars(window);
        }
    }
}
