/*
 * Plain mutable fields that an AlertDialogBuilder fills and that create() reads; a null text or
 * view, or an iconId of 0, means that part is left out.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** What an {@link AlertDialogBuilder} puts into the dialog it creates. */
public class AlertParams {

    public CharSequence title;
    public CharSequence message;
    public int iconId;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
}
