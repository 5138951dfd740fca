/*
 * Adapts a fragment for view lookup, with kind recording which constructor ran: 0 for a
 * DialogFragmentBase and 1 for a plain FragmentBase. Dialog fragments look views up in their
 * dialog and report their showsDialog flag; plain fragments throw on lookup and report false.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FragmentDelegate extends CoroutineUtils {

    public final byte kind;
    public final FragmentBase source;

    public FragmentDelegate(DialogFragmentBase fragment, FragmentDelegate delegate) {

        super();

        this.kind = (byte)0;
        this.source = fragment;
    }

    public FragmentDelegate(FragmentBase fragment) {

        super();

        this.kind = (byte)1;
        this.source = fragment;
    }

    @Override
    public View findViewById(int viewId) {

        switch(this.kind) {

            // Returns null instead of throwing while the dialog field is still null.
            case 0: {
                DialogFragmentBase dialog = (DialogFragmentBase)this.source;
                Dialog dialog2 = dialog.dialog;
                if(dialog2 != null) {
                    return dialog2.findViewById(viewId);
                }
                return null;
            }
            default: {
                FragmentBase fragment = this.source;
                // Every kind other than 0 ends up here and throws, so view lookup succeeds only
                // through a kind 0 delegate.
                throw new IllegalStateException("Fragment " + fragment + " does not have a view");
            }
        }
    }

    @Override
    public boolean isShowsDialog() {

        switch(this.kind) {

            case 0:
                return ((DialogFragmentBase)this.source).showsDialog;
            case 1:
                return false;
        }
        // The constructors set only kinds 0 and 1, so this line is reached only for other values.
        return false;
    }
}
