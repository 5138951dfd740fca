package unnamed;

import com.aldenia.R;

/**
 * The pages of Settings, in the order render() switches on. The rail lists APPEARANCE, APPS,
 * LANGUAGE, ASSISTANT (signed in only) and ACCOUNT; the others are sub-pages of APPS.
 */
public enum SettingsPage {
    ASSISTANT(R.drawable.ic_settings_assistant_24, R.string.settings_page_assistant),
    ACCOUNT(R.drawable.ic_settings_account_24, R.string.settings_page_account),
    APPEARANCE(R.drawable.ic_light_mode_24, R.string.settings_page_appearance),
    LANGUAGE(R.drawable.ic_settings_language_24, R.string.settings_page_language),
    APPS(R.drawable.ic_settings_apps_24, R.string.settings_page_apps),
    QUICK_APPS(R.drawable.ic_settings_apps_24, R.string.settings_page_quick_apps),
    APP_PICKER(R.drawable.ic_settings_navigation_24, R.string.settings_page_app_picker),
    HOME(R.drawable.ic_home_24, R.string.settings_page_home),
    UPDATE(R.drawable.ic_system_update_24, R.string.settings_page_update),
    ABOUT(R.drawable.ic_settings_info_24, R.string.settings_page_about);

    public static final EnumEntries entries = new EnumEntries(values());

    public final int iconRes;
    public final int titleRes;

    SettingsPage(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
