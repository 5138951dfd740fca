/*
 * Pairs one archive member path with its expected sha256 as an immutable value; equals and
 * hashCode both use the two fields, so descriptors compare and hash consistently in sets and maps.
 */
package unnamed;

/**
 * A manifest "assets" entry: the member path inside the archive and its lowercase hex sha256.
 */
public final class AssetDescriptor {
    public final String path;
    public final String sha256;

    public AssetDescriptor(String path, String sha256) {
        this.path = path;
        this.sha256 = sha256;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetDescriptor)) {
            return false;
        }
        AssetDescriptor that = (AssetDescriptor) other;
        // Both fields must be non-null, since each is dereferenced here.
        return this.path.equals(that.path) && this.sha256.equals(that.sha256);
    }

    @Override
    public int hashCode() {
        // Hash is path hash × 31 + sha256 hash, so it stays consistent with equals.
        return this.path.hashCode() * 31 + this.sha256.hashCode();
    }

    @Override
    public String toString() {
        return "AssetDescriptor(path=" + this.path + ", sha256=" + this.sha256 + ")";
    }
}
