/*
 * Fills a settings LinearLayout with rows, reading the autostart value from shared preferences and
 * the floating-home value and overlay grant captured at construction. populate takes the layout as
 * its receiver and returns Unit.INSTANCE, so it works as a builder callback. Rows are added in
 * call order: autostart, then floating home, then the overlay row when floating home is on.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.aldenia.R;
import com.aldenia.SettingsActivity;
import kotlin.Unit;

public final class AutostartSettingsBuilder implements ActionFunction {
    public final SettingsActivity activity;
    public final DefaultPackages prefs;
    public final boolean overlayGranted;

    public AutostartSettingsBuilder(SettingsActivity settingsActivity, DefaultPackages homePrefs, boolean overlayGranted) {
        this.activity = settingsActivity;
        this.prefs = homePrefs;
        this.overlayGranted = overlayGranted;
    }

    @Override
    public final Object populate(Object receiver) {
        LinearLayout $this$buildSettingsContent = (LinearLayout) receiver;

        SettingsActivity activity = this.activity;

        // Mode 0 is Context.MODE_PRIVATE. A missing key defaults to true, so autostart reads as
        // enabled until it is stored as false.
        boolean autostart = activity.getSharedPreferences(AppContainer.DASHBOARD_PREFERENCES, 0).getBoolean("autostart_enabled", true);
        activity.addSwitchRow($this$buildSettingsContent, R.drawable.ic_settings_power_24, R.string.autostart, R.string.autostart_description, autostart, new SettingsToggleAction(activity, (byte) 1));
        activity.addSwitchRow($this$buildSettingsContent, R.drawable.ic_home_24, R.string.floating_home, R.string.floating_home_description, this.prefs.floatingHome, new SettingsToggleAction(activity, (byte) 2));
        // Reads the floating-home value from the prefs object held since construction, not from
        // storage, so the overlay row follows that snapshot.
        if (this.prefs.floatingHome) {
            boolean overlayGranted = this.overlayGranted;
            String statusText = activity.getString(overlayGranted ? R.string.overlay_permission_granted_short : R.string.overlay_permission_required);
            ActionTask2 openOverlaySettings = new ActionTask2(0, activity, SettingsActivity.class, "openOverlayPermissionSettings", "openOverlayPermissionSettings()V", 0, (byte) 12);
            String title = activity.getString(R.string.overlay_permission);
            String description = activity.getString(R.string.overlay_permission_description);

            // The negated grant flag goes to addSettingRow. Only an ungranted row gets a click
            // listener, which opens the activity's overlay permission settings.
            View overlaySettingRow = activity.addSettingRow($this$buildSettingsContent, R.drawable.ic_settings_overlay_24, title, description, statusText, !overlayGranted, false, true).view;
            if (!overlayGranted) {
                overlaySettingRow.setOnClickListener(new ActionClickListener(openOverlaySettings, (byte) 1));
            }
        }
        return Unit.INSTANCE;
    }
}
