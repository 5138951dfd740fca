package unnamed;

import android.content.DialogInterface;

import com.aldenia.SettingsActivity;

/**
 * Update dialog buttons: kind 3 cancels the download shown in the progress dialog (target is the
 * OtaDownloadSession), kind 4 retries a failed update (target is the OtaRequest).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final Object target;
    public final byte kind;

    public DialogClickListener(SettingsActivity activity, Object target, byte kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.activity;
        if (this.kind == 3) {
            activity.getAppHost().cancelDownload((OtaDownloadSession) this.target);
            activity.pendingDownload = null;
            dialog.dismiss();
            return;
        }
        activity.prepareUpdate((OtaRequest) this.target);
    }
}
