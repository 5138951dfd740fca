/*
 * Holds the mutable settings used to build a dialog, filled field by field before the dialog is
 * made. Each instance is tied to one themed context.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    public ListHandler listHandler;
    public View view;
    public int themeResId = 0;
    public boolean checked;
    /**
     * Starts at -1, which is outside any valid list index.
     */
    public int checkedItem = -1;
    public Drawable icon;
    public ListAdapter adapter;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    /**
     * Set to true in the constructor, so dialogs built from these params can be cancelled unless a
     * caller turns this off.
     */
    public boolean cancelable;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemListener;

    public View customTitleView;

    public DialogParams(ContextThemeWrapper context) {
        this.context = context;
        cancelable = true;
        // The inflater comes from the themed context, so views it inflates pick up that context's
        // theme.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
