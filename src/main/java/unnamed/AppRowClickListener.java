package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * A row of the app picker (kind 3): makes the app the pending choice and redraws the page, so its
 * radio shows selected and Apply is enabled when it differs from the saved app.
 */
public final class AppRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final LaunchableApp app;
    public final byte kind;

    public AppRowClickListener(SettingsActivity activity, LaunchableApp app, byte kind) {
        this.activity = activity;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pendingApp = this.app.packageName;
        SettingsActivity.render(this.activity, false, 1);
    }
}
