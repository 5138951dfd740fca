package unnamed;

/**
 * The embedded-app (virtual display) side of the app graph as Settings reads it: bridge answers
 * which installed apps can run embedded for a Destination (listMediaApps) and finds the app saved
 * for one (findMediaApp); as the embedded-app check's catalog, find() is that lookup. Settings
 * reads it as profiles.bridge and selectionStore.bridge, which are this same object. With the
 * dual-map theme the media panel's app is a map app (layout: the stored configuration).
 */
public final class EmbeddedAppsManager implements ResourceCatalog {
    public final Object bridge;
    public final EmbeddedAppsManager profiles;
    public final EmbeddedAppsManager selectionStore;
    public final DashboardConfigStore layout;

    public EmbeddedAppsManager(Object bridge, DashboardConfigStore layout) {
        this.bridge = bridge;
        this.layout = layout;
        this.profiles = this;
        this.selectionStore = this;
    }

    @Override
    public LaunchableApp find(Destination destination, String packageName) {
        return ((AppBridge) this.bridge).findMediaApp(panelDestination(destination), packageName);
    }

    /** The kind of app a panel holds: with the dual-map theme the media panel holds a map app. */
    public Destination panelDestination(Destination destination) {
        return destination == Destination.MEDIA && this.layout.currentDefaults().isDualMap() ? Destination.MAP : destination;
    }
}
