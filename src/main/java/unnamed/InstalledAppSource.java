package unnamed;

import java.util.List;

/**
 * Gives the launchable installed apps (each a LaunchableApp).
 */
public interface InstalledAppSource {
    List installedApps();
}
