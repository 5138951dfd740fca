/*
 * Holds the views of the settings layout in final fields, one per view, each set once by the
 * constructor from its parameter of the same name; nothing here looks views up or checks them for
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of activity_settings.
 */
public final class SettingsBinding {
    public final LinearLayout rootView;
    public final ImageButton closeSettingsButton;
    public final LinearLayout settingsActionArea;
    public final TextView settingsAutosaveBadge;
    public final LinearLayout settingsContent;
    public final View settingsNavigation;
    public final LinearLayout settingsNavigationPanel;
    public final LinearLayout settingsPageHeader;
    public final TextView settingsPageTitle;
    public final LinearLayout settingsRoot;
    public final ScrollView settingsScroll;

    /**
     * Six of the eleven parameters are LinearLayouts, so a caller that swaps two of them still
     * compiles and binds the wrong view; the order of the assignments below does not matter, but
     * the order of the arguments does.
     */
    public SettingsBinding(LinearLayout rootView, ImageButton closeSettingsButton, LinearLayout settingsActionArea,
            TextView settingsAutosaveBadge, LinearLayout settingsContent, View settingsNavigation,
            LinearLayout settingsNavigationPanel, LinearLayout settingsPageHeader, TextView settingsPageTitle,
            LinearLayout settingsRoot, ScrollView settingsScroll) {
        this.rootView = rootView;
        this.closeSettingsButton = closeSettingsButton;
        this.settingsActionArea = settingsActionArea;
        this.settingsAutosaveBadge = settingsAutosaveBadge;
        this.settingsContent = settingsContent;
        this.settingsNavigation = settingsNavigation;
        this.settingsNavigationPanel = settingsNavigationPanel;
        this.settingsPageHeader = settingsPageHeader;
        this.settingsPageTitle = settingsPageTitle;
        this.settingsRoot = settingsRoot;
        this.settingsScroll = settingsScroll;
    }
}
