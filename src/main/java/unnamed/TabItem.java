package unnamed;

/**
 * One pill button of a tab strip built by SettingsActivity.addTabs: its label and icons, whether
 * it starts selected, what a click runs (onSelect) and an optional hook that receives the built
 * button (configure). The last constructor argument is the Kotlin default-argument mask of
 * the original constructor; icons are always tinted.
 */
public class TabItem {
    public final int labelRes;
    public final int iconRes;
    public final int selectedIconRes;
    public final boolean selected;
    public final ActionCallback onSelect;
    public final boolean tintIcon;
    public final ActionFunction configure;

    public TabItem(int labelRes, int iconRes, int selectedIconRes, boolean selected, ActionCallback onSelect,
            ActionFunction configure, int mask) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.selected = selected;
        this.onSelect = onSelect;
        this.tintIcon = true;
        this.configure = configure;
    }
}
