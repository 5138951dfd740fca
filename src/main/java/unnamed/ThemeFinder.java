package unnamed;

/**
 * Finds a theme's loaded layout by its ThemeRecord: bridge is the theme registry (findByKey).
 */
public final class ThemeFinder {
    public final Object bridge;

    public ThemeFinder(AppBridge bridge) {
        this.bridge = bridge;
    }
}
