package unnamed;

/**
 * Home layout styles. The order is relied on by ordinal (AppUtils.buildThemeOption); key is the
 * manifest's layout_style value and the stored "layout_style" preference.
 */
public enum LayoutStyle {
    DASHBOARD("dashboard", true),
    TRIPLE_PANEL("triple_panel", false),
    COMPACT_DOCK("compact_dock", true);

    public final String key;
    public final boolean resizable;

    LayoutStyle(String key, boolean resizable) {
        this.key = key;
        this.resizable = resizable;
    }
}
