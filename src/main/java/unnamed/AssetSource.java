/*
 * Two-valued enum marking an asset as bundled or downloaded.
 */
package unnamed;

public enum AssetSource {
    BUNDLED,
    DOWNLOADED;

    AssetSource() {}
}
