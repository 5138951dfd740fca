package unnamed;

/**
 * The embedded-app (virtual display) side of the app graph as Settings reads it: bridge answers
 * which installed apps can run embedded for a Destination (queryCompatibleApps) and finds the app
 * saved for one (findApp). Settings reads it as profiles.bridge and selectionStore.bridge, which
 * are this same object.
 */
public final class EmbeddedAppsManager {
    public final Object bridge;
    public final EmbeddedAppsManager profiles;
    public final EmbeddedAppsManager selectionStore;

    public EmbeddedAppsManager(Object bridge) {
        this.bridge = bridge;
        this.profiles = this;
        this.selectionStore = this;
    }
}
