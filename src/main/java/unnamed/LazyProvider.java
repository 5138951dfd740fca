package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Settings actions and lazy values, by kind: 0 cancels the app picker and returns to APPS,
 * 1 scrolls the page to the top after the inline sign-in changed step, 6 creates the assistant
 * size store, 7 creates the colour-mode controller.
 */
public final class LazyProvider implements ActionCallback {
    public final SettingsActivity activity;
    public final byte kind;

    public LazyProvider(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.pendingApp = null;
                activity.selectedPage = SettingsPage.APPS;
                SettingsActivity.render(activity, true, 2);
                return kotlin.Unit.INSTANCE;
            case 1:
                View scroll = activity.settingsScroll;
                if (scroll != null) {
                    scroll.scrollTo(0, 0);
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                return new AssistantSize(activity);
            default:
                return new androidx.lifecycle.ViewModelProvider(activity).get(ColorModeController.class);
        }
    }
}
