package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;

import com.aldenia.SettingsActivity;

/**
 * Steps Settings posts to run later, by kind: 0 and 3 hide the system bars again (after focus
 * returns, and 300 ms after resume), 1 scrolls the page to the top, 2 asks for the window insets
 * again once the root is attached, 4 scrolls to the change-password error, 5 keeps the focused
 * field visible above the keyboard, 6 ends a colour-mode switch that did not recreate the
 * activity (3 s after it was applied) and 7 hides its status text (5 s after).
 */
public final class SettingsRunnable implements Runnable {
    public final SettingsActivity activity;
    public final byte kind;

    public SettingsRunnable(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SettingsActivity activity = this.activity;
        View scroll = activity.settingsScroll;
        switch (this.kind) {
            case 0:
            case 3:
                Window window = activity.getWindow();
                if (window != null) {
                    SettingsActivity.hideSystemBars(window);
                }
                return;
            case 1:
            case 4:
                if (scroll != null) {
                    scroll.scrollTo(0, 0);
                }
                return;
            case 2:
                View root = activity.settingsRoot;
                if (root != null) {
                    ViewCompat.requestApplyInsets(root);
                }
                return;
            case 5:
                View focused = activity.getCurrentFocus();
                if (focused != null) {
                    Rect rect = new Rect();
                    focused.getDrawingRect(rect);
                    focused.requestRectangleOnScreen(rect, false);
                }
                return;
            case 6:
                if (activity.colorApplyPending) {
                    activity.colorApplyPending = false;
                    activity.getColorModeController().snapshot = null;
                    activity.updateColorModeButtons(activity.loadColorMode(), true);
                }
                return;
            default:
                View status = activity.liveStatusText;
                if (status != null) {
                    status.setVisibility(View.GONE);
                }
                return;
        }
    }
}
