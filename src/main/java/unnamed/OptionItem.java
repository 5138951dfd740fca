package unnamed;

/**
 * A tab of the colour-mode strip; the same as TabItem.
 */
public final class OptionItem extends TabItem {
    public OptionItem(int labelRes, int iconRes, int selectedIconRes, boolean selected, ActionCallback onSelect,
            ActionFunction configure, int mask) {
        super(labelRes, iconRes, selectedIconRes, selected, onSelect, configure, mask);
    }
}
