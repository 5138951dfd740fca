/*
 * Collects dialog settings into one AlertParams through chained setters, then create() copies each
 * item that was set into a new ContentDialog. Resource ids are turned into text when the setter is
 * called, using the builder's context. Items left null are skipped, so the dialog gets only the
 * parts that were given.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds a {@link ContentDialog} (an AppCompat alert dialog) from {@link AlertParams}. */
public class AlertDialogBuilder {

    public final Context context;
    /**
     * One params object per builder: calling a setter again overwrites the earlier value, and
     * every create() reads the same params.
     */
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        params.title = context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        params.message = context.getText(messageId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        params.neutralButtonText = context.getText(textId);
        params.neutralButtonListener = listener;
        return this;
    }

    public ContentDialog create() {
        ContentDialog dialog = new ContentDialog(context);
        AlertParams p = params;
        if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        // iconId has no setter here, so it stays 0, meaning no icon, unless the field is set
        // directly.
        if (p.iconId != 0) {
            dialog.setIcon(p.iconId);
        }
        if (p.view != null) {
            dialog.setView(p.view);
        }
        // A button is added only when its text was set; its listener may still be null.
        if (p.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, p.neutralButtonText, p.neutralButtonListener);
        }
        // cancelable defaults to true in AlertParams, and only then is cancel on a touch outside
        // the dialog turned on as well.
        dialog.setCancelable(p.cancelable);
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    /**
     * Each call creates a new dialog from the current params, so calling show twice shows two
     * dialogs.
     */
    public ContentDialog show() {
        ContentDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
