/*
 * A click listener that starts one of this app's own activities, named by a string through an
 * explicit intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.aldenia.SettingsActivity;

/**
 * Kind 9: the current-layout card opens the theme (layout) selection screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final byte kind;

    public ActivityClickListener(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        // The intent names the class as a string under this app's package name and carries no
        // extras or flags.
        activity.startActivity(new Intent().setClassName(activity.getPackageName(), "com.aldenia.ThemeSelectionActivity"));
    }
}
