/*
 * Click handler of the settings screen with two behaviours. Kind 1 reads the change-password
 * fields and launches the change on the activity's lifecycle scope. Any other kind treats target
 * as the SettingsPage to show.
 */
package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Kind 1 submits the change-password form (views); kind 2 opens a page from the navigation rail.
 */
public final class PageClickListener implements View.OnClickListener {
    public final Object target;
    public final SettingsActivity activity;
    public final byte kind;

    public PageClickListener(Object target, SettingsActivity activity, byte kind) {
        this.target = target;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Page form of the constructor, which only reorders its arguments into the general one.
     */
    public PageClickListener(SettingsActivity activity, SettingsPage page, byte kind) {
        this((Object) page, activity, kind);
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        if (this.kind == 1) {
            ChangePasswordViews views = (ChangePasswordViews) this.target;
            SettingsActivity.clearFieldErrors(views);
            // Disables submit and shows progress before the coroutine starts, so taps on the
            // disabled button launch no further change.
            views.submitButton.setEnabled(false);
            views.progress.setVisibility(View.VISIBLE);
            CoroutineUtils.launch(LifecycleScopes.lifecycleScope(activity), null, null,
                    new ChangePasswordCoroutine(activity, AuthPresenter.textOf(views.currentPasswordInput),
                            AuthPresenter.textOf(views.newPasswordInput),
                            AuthPresenter.textOf(views.confirmPasswordInput), views, null), 3);
            return;
        }
        SettingsPage page = (SettingsPage) this.target;
        // Tapping the page already shown does nothing, unless the change-password form covers it;
        // in that case the form is hidden and the page is rendered again.
        if (activity.selectedPage == page && !activity.changePasswordVisible) {
            return;
        }
        activity.changePasswordVisible = false;
        activity.selectedPage = page;
        SettingsActivity.render(activity, true, 2);
    }
}
