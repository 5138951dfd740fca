package unnamed;

import android.app.Dialog;

/**
 * A fragment that may show itself as a dialog.
 */
public class DialogFragmentBase extends FragmentBase {
    public Dialog dialog;
    public boolean showsDialog = true;
}
