package unnamed;

import android.content.Context;

/**
 * The row of pill buttons built by SettingsActivity.addTabs: a RowContainer, so VirtualDisplayTask
 * (action 0) scrolls the selected tab into view.
 */
public final class TabStrip extends RowContainer {
    public TabStrip(Context context) {
        super(context);
    }
}
