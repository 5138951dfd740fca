/*
 * Holds the theme selection screen's views, each filled once by the constructor. There is a tab
 * button, a scroll view and a grid for each of the installed and online lists. The online side
 * also has loading, status, retry and browse-local views.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_theme_selection. The installed-themes grid is also read as themeContainer.
 */
public final class ThemeSelectionBinding {
    /**
     * rootView and themeSelectionRoot come in as separate arguments, and nothing here ties them
     * together.
     */
    public final LinearLayout rootView;
    public final ImageButton closeThemeSelectionButton;
    public final ScrollView myThemesScroll;
    public final MaterialButton myThemesTab;
    public final GridLayout onlineThemeGrid;
    public final MaterialButton onlineThemesBrowseLocalButton;
    public final FrameLayout onlineThemesContainer;
    public final ProgressBar onlineThemesLoading;
    public final MaterialButton onlineThemesRetryButton;
    public final ScrollView onlineThemesScroll;
    /**
     * Status block of the online tab; its text and the retry and browse-local buttons are held in
     * their own fields.
     */
    public final LinearLayout onlineThemesStatus;
    public final TextView onlineThemesStatusText;
    public final MaterialButton onlineThemesTab;
    /**
     * Grid of the installed themes; themeContainer below is the same object, so a change made
     * through either name shows in the other.
     */
    public final GridLayout themeGrid;
    public final GridLayout themeContainer;
    public final LinearLayout themeSelectionRoot;
    public final TextView themeSelectionSubtitle;

    /**
     * There is no themeContainer parameter: sixteen arguments fill seventeen fields, and the extra
     * field is copied from themeGrid.
     */
    public ThemeSelectionBinding(LinearLayout rootView, ImageButton closeThemeSelectionButton, ScrollView myThemesScroll,
            MaterialButton myThemesTab, GridLayout onlineThemeGrid, MaterialButton onlineThemesBrowseLocalButton,
            FrameLayout onlineThemesContainer, ProgressBar onlineThemesLoading, MaterialButton onlineThemesRetryButton,
            ScrollView onlineThemesScroll, LinearLayout onlineThemesStatus, TextView onlineThemesStatusText,
            MaterialButton onlineThemesTab, GridLayout themeGrid, LinearLayout themeSelectionRoot,
            TextView themeSelectionSubtitle) {
        this.rootView = rootView;
        this.closeThemeSelectionButton = closeThemeSelectionButton;
        this.myThemesScroll = myThemesScroll;
        this.myThemesTab = myThemesTab;
        this.onlineThemeGrid = onlineThemeGrid;
        this.onlineThemesBrowseLocalButton = onlineThemesBrowseLocalButton;
        this.onlineThemesContainer = onlineThemesContainer;
        this.onlineThemesLoading = onlineThemesLoading;
        this.onlineThemesRetryButton = onlineThemesRetryButton;
        this.onlineThemesScroll = onlineThemesScroll;
        this.onlineThemesStatus = onlineThemesStatus;
        this.onlineThemesStatusText = onlineThemesStatusText;
        this.onlineThemesTab = onlineThemesTab;
        this.themeGrid = themeGrid;
        // Assigned from themeGrid, so the two fields can never refer to different grids.
        this.themeContainer = themeGrid;
        this.themeSelectionRoot = themeSelectionRoot;
        this.themeSelectionSubtitle = themeSelectionSubtitle;
    }
}
