package unnamed;

import com.aldenia.SettingsActivity;

/**
 * The map (kind 4) and media (kind 5) rows of the APPS page: open the app picker on that tab,
 * with the app saved for it as the pending choice.
 */
public final class SettingsRowAction implements ActionCallback {
    public final SettingsActivity activity;
    public final byte kind;

    public SettingsRowAction(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SettingsActivity activity = this.activity;
        Destination role = this.kind == 4 ? Destination.MAP : Destination.MEDIA;
        activity.pickerRole = role;
        activity.pendingApp = activity.getSavedAppPackage(role);
        activity.selectedPage = SettingsPage.APP_PICKER;
        SettingsActivity.render(activity, true, 2);
        return kotlin.Unit.INSTANCE;
    }
}
