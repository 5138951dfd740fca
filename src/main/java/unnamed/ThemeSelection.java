package unnamed;

import com.aldenia.SettingsActivity;
import com.google.android.material.button.MaterialButton;

/**
 * Selecting a colour-mode tab: applies the mode (1 light, 2 dark) with its button.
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
        activity.updateColorModeButtons(this.mode, false);
        activity.applyColorMode(this.mode, button);
        return kotlin.Unit.INSTANCE;
    }
}
