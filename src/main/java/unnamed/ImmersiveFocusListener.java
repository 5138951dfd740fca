package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Keeps a dialog window immersive: each time the window gains focus, the system bars are hidden
 * again (see {@link ValueParser#configureDialogWindow}).
 */
public final class ImmersiveFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    /** LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION, LAYOUT_FULLSCREEN, HIDE_NAVIGATION, FULLSCREEN, IMMERSIVE_STICKY. */
    static final int IMMERSIVE_FLAGS = 5894;

    public final Window window;

    public ImmersiveFocusListener(Window window) {
        this.window = window;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            hideSystemBars(window);
        }
    }

    /** Hides both system bars through the window's controller and the immersive-sticky flags. */
    static void hideSystemBars(Window window) {
        View decorView = window.getDecorView();
        SoftwareKeyboardControllerCompat keyboard = new SoftwareKeyboardControllerCompat(decorView);
        FloatMath controller;
        if (Build.VERSION.SDK_INT >= 35) {
            controller = new ApiR35WindowController(window, keyboard);
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = new ApiR30WindowController(window, keyboard);
        } else {
            controller = new LegacyWindowController(window, keyboard);
        }
        controller.hideSystemBars();
        controller.setImmersiveBehavior();
        decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
    }
}
