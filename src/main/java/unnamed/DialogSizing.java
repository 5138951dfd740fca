package unnamed;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;

/**
 * Dialog window sizing.
 */
public final class DialogSizing {
    private DialogSizing() {
    }

    /**
     * Makes the dialog as wide as the screen allows (less 32dp margin on each side), but no wider
     * than maxWidthDp.
     */
    public static void applyMaxWidth(Dialog dialog, int maxWidthDp) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        int maxWidthPx = (int) (maxWidthDp * metrics.density);
        int availablePx = metrics.widthPixels - (int) (64 * metrics.density);
        window.setLayout(Math.max(0, Math.min(maxWidthPx, availablePx)), -2);
    }
}
