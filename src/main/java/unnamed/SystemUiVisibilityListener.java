/*
 * Listens for system UI visibility changes and puts the window back into immersive mode whenever
 * the reported flags have bit 2 cleared.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public SystemUiVisibilityListener(Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        // When bit 2 is set, the listener does nothing.
        if ((i & 2) == 0) {
            int sdkInt = Build.VERSION.SDK_INT;
            Window window2 = this.window;
            // Bars are hidden through separate helpers for API 35 and above and for API 30 to 34.
            // Older versions add flags to the decor view's existing visibility bits.
            if (sdkInt >= 35) {
                WindowInsetsHelper.hideSystemBarsApi35(window2);
            } else if (sdkInt >= 30) {
                WindowInsetsHelper.hideSystemBarsApi30(window2);
            } else {
                View decorView = window2.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1792);
            }
            DelegatingAdapter keyboardController = new DelegatingAdapter(window2.getDecorView());
            int sdkInt2 = Build.VERSION.SDK_INT;
            FloatMath controller;
            // A window controller matching the API level is picked, then set for transient bars
            // and told to hide the system bars. The same API split as above is used.
            if (sdkInt2 >= 35) {
                controller = new ApiR35WindowController(window2, keyboardController);
            } else if (sdkInt2 >= 30) {
                controller = new ApiR30WindowController(window2, keyboardController);
            } else {
                controller = new LegacyWindowController(window2, keyboardController);
            }
            controller.setTransientBarsBehavior();
            controller.hideSystemBars();
            // A fixed set of visibility flags is written last, replacing whatever flags the decor
            // view had.
            window2.getDecorView().setSystemUiVisibility(5894);
        }
    }
}
