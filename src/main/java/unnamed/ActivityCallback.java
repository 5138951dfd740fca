package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.aldenia.ThemeSelectionActivity;

/**
 * Back handling of the theme selection screen: back closes it through finish(), which turns the
 * exit transition off.
 */
public final class ActivityCallback extends OnBackPressedCallback {
    public final ThemeSelectionActivity activity;

    public ActivityCallback(ThemeSelectionActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
