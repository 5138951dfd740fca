package unnamed;

import android.content.pm.PackageManager;

/**
 * PackageManager flag objects of API 33 and later, with the same bits the older int overloads
 * use.
 */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** GET_SIGNING_CERTIFICATES | GET_META_DATA | GET_SIGNATURES (134217920). */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(134217920L);
    }

    /** MATCH_DEFAULT_ONLY (65536). */
    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }
}
