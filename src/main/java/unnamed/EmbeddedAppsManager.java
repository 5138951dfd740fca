package unnamed;

/**
 * The embedded-app (virtual display) side of the app graph as Settings reads it: bridge answers
 * which installed apps can run embedded for a Destination (listMediaApps) and finds the app saved
 * for one (findMediaApp); as the embedded-app check's catalog, find() is that lookup. Settings
 * reads it as profiles.bridge and selectionStore.bridge, which are this same object.
 */
public final class EmbeddedAppsManager implements ResourceCatalog {
    public final Object bridge;
    public final EmbeddedAppsManager profiles;
    public final EmbeddedAppsManager selectionStore;

    public EmbeddedAppsManager(Object bridge) {
        this.bridge = bridge;
        this.profiles = this;
        this.selectionStore = this;
    }

    @Override
    public LaunchableApp find(Destination destination, String packageName) {
        return ((AppBridge) this.bridge).findMediaApp(destination, packageName);
    }
}
