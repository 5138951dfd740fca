/*
 * Listener bound to one key and one target index. When triggered, it asks prefs to move that key
 * to the index and redraws the settings page only if moveToIndex reports a change.
 */
package unnamed;

import android.view.View;

import com.aldenia.SettingsActivity;

import java.util.Set;

public final class SettingsClickListener implements ViewBindListener
{
    public final TypedHolder prefs;

    public final String key;

    public final int index;

    public final SettingsActivity activity;

    public SettingsClickListener(TypedHolder prefs, String key, int index, SettingsActivity activity)
    {
        this.prefs = prefs;
        this.key = key;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onBind(View view)
    {
        Set specialSlotIds = SettingsActivity.specialSlotIds;

        // A null view fails here with NullPointerException before anything moves.
        view.getClass();

        boolean changed = this.prefs.moveToIndex(this.key, this.index);
        if (changed)
        {
            SettingsActivity.renderPage(this.activity, false, 1);
        }
    }
}
