/*
 * Keeps the dialog, activity and request it was built with, and on a click passes that same
 * request to SettingsActivity.prepareUpdate.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * The only button of the forced-update dialog: closes it and starts the update.
 */
public final class ForceUpdateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SettingsActivity activity;
    public final OtaRequest request;

    public ForceUpdateClickListener(Dialog dialog, SettingsActivity activity, OtaRequest request) {
        this.dialog = dialog;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so the dialog is gone before the update preparation runs.
        this.dialog.dismiss();
        this.activity.prepareUpdate(this.request);
    }
}
