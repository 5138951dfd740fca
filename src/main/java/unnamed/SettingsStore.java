package unnamed;

/**
 * The stored home-screen configuration as the embedded-app check reads it: the current values,
 * and the app chosen for a destination (null clears the choice).
 */
public interface SettingsStore {
    DefaultPackages current();

    void select(Destination destination, String packageName);
}
