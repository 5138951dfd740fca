package unnamed;

import android.content.pm.PackageManager;

/**
 * PackageManager query flags in their API 33 form (MATCH_ALL, 131072).
 */
public final class PackageQueryFlags {
    private PackageQueryFlags() {
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(131072L);
    }
}
