/*
 * Keeps the five views of one slot together, so code that fills or updates a slot reaches all of
 * them through one object; each reference is fixed at construction.
 */
package unnamed;

import android.view.View;

/**
 * The views of one quick-app slot (item_settings_quick_app_slot).
 */
public final class SlotViews {
    public final View frame;
    public final View iconView;
    public final View nameView;
    public final View indexView;
    public final View removeButton;

    public SlotViews(View frame, View iconView, View nameView, View indexView, View removeButton) {
        this.frame = frame;
        this.iconView = iconView;
        this.nameView = nameView;
        this.indexView = indexView;
        this.removeButton = removeButton;
    }
}
