package unnamed;

import java.util.List;

/**
 * Gives the launchable installed apps (each an InstalledApp).
 */
public interface InstalledAppSource {
    List installedApps();
}
