package unnamed;

import android.widget.LinearLayout;

import com.aldenia.R;
import com.aldenia.SettingsActivity;

/**
 * Sections of the APPS page, filled into the given layout: kind 0 the system group (rows opening
 * the HOME, UPDATE and ABOUT sub-pages), kind 3 the two map apps of the dual-map theme, kind 4 a
 * note on that theme.
 */
public final class SettingRowAction implements ActionFunction {
    public final SettingsActivity activity;
    public final byte kind;

    public SettingRowAction(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Opens a sub-page of APPS. */
    private static final class OpenPage implements ActionCallback {
        private final SettingsActivity activity;
        private final SettingsPage page;

        OpenPage(SettingsActivity activity, SettingsPage page) {
            this.activity = activity;
            this.page = page;
        }

        @Override
        public Object invoke() {
            this.activity.selectedPage = this.page;
            SettingsActivity.render(this.activity, true, 2);
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object value) {
        LinearLayout layout = (LinearLayout) value;
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.addClickableRow(layout, R.drawable.ic_home_24, R.string.settings_page_home,
                        R.string.settings_home_row_description, "", new OpenPage(activity, SettingsPage.HOME));
                activity.addClickableRow(layout, R.drawable.ic_system_update_24, R.string.settings_page_update,
                        R.string.settings_update_row_description, "", new OpenPage(activity, SettingsPage.UPDATE));
                activity.addClickableRow(layout, R.drawable.ic_settings_info_24, R.string.settings_page_about,
                        R.string.settings_about_row_description, "", new OpenPage(activity, SettingsPage.ABOUT));
                break;
            case 3:
                activity.addClickableRow(layout, R.drawable.ic_settings_navigation_24, R.string.map_app,
                        R.string.settings_change_app_row_description,
                        activity.resolveAppName(Destination.MAP, activity.getSavedAppPackage(Destination.MAP)),
                        new SettingsRowAction(activity, (byte) 4));
                // The second map is the right panel's app, stored as the media app; the picker lists
                // map apps for it (DefaultPackages.isDualMap).
                activity.addClickableRow(layout, R.drawable.ic_settings_navigation_24, R.string.settings_dual_map_second_map,
                        R.string.settings_change_app_row_description,
                        activity.resolveAppName(Destination.MAP, activity.getSavedAppPackage(Destination.MEDIA)),
                        new SettingsRowAction(activity, (byte) 5));
                break;
            default:
                activity.addInfoRow(layout, R.drawable.ic_settings_info_24, R.string.settings_dual_map_guidance_title,
                        R.string.settings_dual_map_guidance_description, "", true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
