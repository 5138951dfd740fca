package unnamed;

import java.util.List;

/**
 * The dashboard configuration as FidoSettings.loadDashboardLayout reads it from the preferences;
 * the same stored configuration DefaultPackages describes.
 */
public final class DashboardConfig extends DefaultPackages {
    public DashboardConfig(String mapPackage, String mediaPackage, List quickPackages, float splitRatio,
            LayoutStyle layoutStyle, boolean floatingHome, List widgets, ThemeRecord layoutTheme,
            ThemeRecord lastGoodTheme) {
        super(mapPackage, mediaPackage, quickPackages, splitRatio, layoutStyle, floatingHome, widgets, layoutTheme,
                lastGoodTheme);
    }
}
