package unnamed;

/**
 * Identifies a downloaded update artifact: id and version.
 */
public final class ArtifactKey {
    public final String id;
    public final String version;

    public ArtifactKey(String id, String version) {
        this.id = id;
        this.version = version;
    }
}
