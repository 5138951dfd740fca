package unnamed;

import java.util.List;

/**
 * The home screen's stored configuration: the map and media apps (also read as mapApp and
 * mediaApp), up to six quick apps, the split ratio, the layout style, whether the floating home
 * button is on (also read as homeBubbleEnabled), up to four standard widgets, and the active and
 * last good themes (layoutTheme is the active one).
 */
public class DefaultPackages {
    public final String mapPackage;
    public final String mediaPackage;
    public final String mapApp;
    public final String mediaApp;
    public final List quickPackages;
    public final float splitRatio;
    public final LayoutStyle layoutStyle;
    public final boolean floatingHome;
    public final boolean homeBubbleEnabled;
    public final List widgets;
    public final ThemeRecord layoutTheme;
    public final ThemeRecord lastGoodTheme;

    public DefaultPackages(String mapPackage, String mediaPackage, List quickPackages, float splitRatio,
            LayoutStyle layoutStyle, boolean floatingHome, List widgets, ThemeRecord layoutTheme,
            ThemeRecord lastGoodTheme) {
        this.mapPackage = mapPackage;
        this.mediaPackage = mediaPackage;
        this.mapApp = mapPackage;
        this.mediaApp = mediaPackage;
        this.quickPackages = quickPackages;
        this.splitRatio = splitRatio;
        this.layoutStyle = layoutStyle;
        this.floatingHome = floatingHome;
        this.homeBubbleEnabled = floatingHome;
        this.widgets = widgets;
        this.layoutTheme = layoutTheme;
        this.lastGoodTheme = lastGoodTheme;
    }

    /** Whether the layout is the dual-map system theme, whose media panel holds a second map app. */
    public final boolean isDualMap() {
        return this.layoutTheme != null && "system".equals(this.layoutTheme.source)
                && "aldenia.dual-map.system".equals(this.layoutTheme.id);
    }
}
