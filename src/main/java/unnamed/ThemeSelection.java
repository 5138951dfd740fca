package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;

/**
 * Selecting a colour-mode tab: applies the mode (1 light, 2 dark) with its button. The screen as
 * it is now goes to the colour-mode controller first, with the button's centre, so the recreated
 * screen uncovers its new colours from there.
 */
public final class ThemeSelection implements ActionCallback {
    public final SettingsActivity activity;
    public final int mode;

    public ThemeSelection(SettingsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        SettingsActivity activity = this.activity;
        if (activity.colorApplyPending || activity.loadColorMode() == this.mode) {
            return kotlin.Unit.INSTANCE;
        }
        MaterialButton button = (MaterialButton) activity.colorModeButtons.get(Integer.valueOf(this.mode));
        activity.colorApplyPending = true;
        View screen = activity.getWindow().getDecorView();
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            ColorModeController controller = activity.getColorModeController();
            Bitmap snapshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(snapshot));
            controller.snapshot = snapshot;
            if (button != null) {
                int[] location = new int[2];
                button.getLocationInWindow(location);
                controller.revealX = location[0] + button.getWidth() / 2;
                controller.revealY = location[1] + button.getHeight() / 2;
            }
        }
        activity.updateColorModeButtons(this.mode, false);
        activity.applyColorMode(this.mode, button);
        return kotlin.Unit.INSTANCE;
    }
}
