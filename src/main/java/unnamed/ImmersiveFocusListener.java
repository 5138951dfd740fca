package unnamed;

import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Keeps a dialog window immersive: each time the window gains focus, the system bars are hidden
 * again, as {@link SystemUiVisibilityListener} does when the navigation bar comes back (see
 * {@link ValueParser#configureDialogWindow}).
 */
public final class ImmersiveFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Window window;
    private final SystemUiVisibilityListener barsListener;

    public ImmersiveFocusListener(Window window) {
        this.window = window;
        this.barsListener = new SystemUiVisibilityListener(window);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Visibility 0: no bar is hidden, so the listener hides both again.
            barsListener.onSystemUiVisibilityChange(0);
        }
    }
}
