package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.aldenia.DashboardThemeDetailDialogFragment;
import com.aldenia.R;

/**
 * Dialog button listeners of the theme screens; kind 1 is the detail dialog's apply button: the
 * theme is saved as the active one (LayoutSwitcher), and the theme screen closes so the home
 * screen draws it.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final byte kind;

    public OpenSettingsListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                DashboardThemeDetailDialogFragment fragment = (DashboardThemeDetailDialogFragment) owner;
                Context context = fragment.requireContext();
                ApplyStatus status = new LayoutSwitcher(new DelegatingAdapter(context)).saveLayout(fragment.getDashboardTheme());
                if (status != ApplyStatus.APPLIED) {
                    Toast.makeText(context, R.string.theme_apply_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
