package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of pill buttons built by SettingsActivity.addTabs.
 */
public final class TabStrip extends LinearLayout {
    public TabStrip(Context context) {
        super(context);
    }
}
