package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Clicks on Settings' own buttons, by kind: 0 cancels a sign-in started for a result, 1 opens and
 * 3 closes the change-password form, 2 signs out, 4 counts taps on the About page header (the
 * environment picker opens at ENVIRONMENT_PICKER_TAPS),
 * 5 cancels the inline update download, 6 retries and 8 starts an update check, 7 closes
 * Settings.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /** Quick taps on the About header (TapTracker) that open the API environment picker. */
    public static final int ENVIRONMENT_PICKER_TAPS = 7;

    public final SettingsActivity activity;
    public final byte kind;

    public ButtonClickListener(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.setResult(0);
                activity.finish();
                return;
            case 1:
                activity.changePasswordVisible = true;
                SettingsActivity.render(activity, true, 2);
                return;
            case 2:
                AppUtils.appComponent(activity).graph().account.sessions.logout();
                activity.changePasswordVisible = false;
                activity.pendingAuthState = null;
                activity.buildNavigation();
                SettingsActivity.render(activity, true, 2);
                return;
            case 3:
                activity.changePasswordVisible = false;
                SettingsActivity.render(activity, true, 2);
                return;
            case 4:
                // Kind 12 keeps the picker on the stored environment; a different choice runs kind 11.
                if (activity.tapTracker.tap() >= ENVIRONMENT_PICKER_TAPS) {
                    activity.tapTracker.tapCount = 0;
                    EnvironmentPicker picker = new EnvironmentPicker();
                    CoroutineUtils.launch(LifecycleScopes.lifecycleScope(activity), null, null,
                            new BackgroundTaskContinuation(activity, picker, null, (byte) 12), 3);
                    picker.show(activity);
                }
                return;
            case 5:
                OtaDownloadSession session = activity.pendingDownload;
                if (session != null) {
                    activity.getAppHost().cancelDownload(session);
                    activity.pendingDownload = null;
                }
                SettingsActivity.render(activity, false, 1);
                return;
            case 7:
                activity.finish();
                activity.overridePendingTransition(0, 0);
                return;
            default:
                activity.checkForUpdates(false);
                return;
        }
    }
}
