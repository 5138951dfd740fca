package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Buttons of the OTA status card that act on the update found. Kind 0 ("install now", the APK is
 * already downloaded) goes through prepareUpdate, which verifies and installs the downloaded file;
 * kind 1 ("download and install") starts the download.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final UpdateState update;
    public final byte kind;

    public UpdateClickListener(SettingsActivity activity, UpdateState update, byte kind) {
        this.activity = activity;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        OtaRequest release = ((UpdateFound) update).release;
        if (kind == 0) {
            activity.prepareUpdate(release);
        } else {
            activity.downloadUpdate(release);
        }
    }
}
