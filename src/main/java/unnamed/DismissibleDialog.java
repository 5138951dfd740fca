package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A dialog and the listener told when it is dismissed (DeferredAction kind 4 reports the dismissal).
 */
public final class DismissibleDialog {
    public final Dialog dialog;
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissibleDialog(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }
}
