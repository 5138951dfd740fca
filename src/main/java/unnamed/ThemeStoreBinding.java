/*
 * Holds the theme store screen's views, each field set once from the matching constructor
 * argument. They are a theme list and its scroll view, a loading indicator, and a status block
 * with its text and a retry button.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_theme_store.
 */
public final class ThemeStoreBinding {
    public final LinearLayout rootView;
    public final ImageButton closeButton;
    public final LinearLayout themeList;
    public final ProgressBar loadingIndicator;
    public final MaterialButton retryButton;
    public final ScrollView themeScroll;
    public final LinearLayout statusLayout;
    public final TextView statusText;

    /**
     * Stores every argument as given, so a null passed here stays null in its field.
     */
    public ThemeStoreBinding(LinearLayout rootView, ImageButton closeButton, LinearLayout themeList,
            ProgressBar loadingIndicator, MaterialButton retryButton, ScrollView themeScroll, LinearLayout statusLayout,
            TextView statusText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.themeList = themeList;
        this.loadingIndicator = loadingIndicator;
        this.retryButton = retryButton;
        this.themeScroll = themeScroll;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
    }
}
