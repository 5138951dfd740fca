package unnamed;

/**
 * A GLT archive that passed every check. layout is null while only the manifest has been
 * verified (ArchiveVerifier.verify).
 */
public final class ValidArchive extends ArchiveResult {
    public final ManifestSpec manifest;
    public final GltHomeLayout layout;

    public ValidArchive(ManifestSpec manifest, GltHomeLayout layout) {
        this.manifest = manifest;
        this.layout = layout;
    }

    @Override
    public String toString() {
        return "ValidArchive(manifest=" + this.manifest + ", layout=" + this.layout + ")";
    }
}
