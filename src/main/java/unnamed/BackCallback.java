/*
 * Sends system back presses in Settings to SettingsActivity.navigateBack; the callback starts
 * enabled, so it takes over back as soon as it is registered.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.aldenia.SettingsActivity;

/**
 * Back in Settings goes through SettingsActivity.navigateBack.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final SettingsActivity activity;

    public BackCallback(SettingsActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.navigateBack();
    }
}
