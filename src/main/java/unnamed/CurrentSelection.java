package unnamed;

/**
 * The theme currently applied: the theme record when one is stored, otherwise only the layout
 * variant.
 */
public final class CurrentSelection {
    public final ThemeRecord themeRecord;
    public final Object layoutVariantSelection;

    public CurrentSelection(ThemeRecord themeRecord, Object layoutVariantSelection) {
        this.themeRecord = themeRecord;
        this.layoutVariantSelection = layoutVariantSelection;
    }
}
