package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Kind 0: the app drawer closed, focus returns to the button that opened it (target is that
 * view). Kind 1: the forced-update dialog closed, so it may be shown again (target is
 * SettingsActivity).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 0) {
            ((View) this.target).requestFocus();
            return;
        }
        ((SettingsActivity) this.target).forceDialogShown = false;
    }
}
