package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * The app's dialog fragment base (androidx DialogFragment): subclasses build their dialog in
 * onCreateDialog() and may cache an inflater in layoutInflater; dialog holds the dialog built.
 */
public abstract class DialogFragment extends androidx.fragment.app.DialogFragment {
    public LayoutInflater layoutInflater;
    public Dialog dialog;

    public abstract Dialog onCreateDialog();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog created = onCreateDialog();
        this.dialog = created;
        return created;
    }
}
