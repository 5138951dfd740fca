package unnamed;

/**
 * A verified GLT theme found among the installed ones: its manifest and home layout.
 */
public final class InstalledTheme {
    public final ManifestSpec manifest;
    public final GltHomeLayout layout;
    public final String themeId;
    public final String version;
    public final String edition;

    public InstalledTheme(ManifestSpec manifest, GltHomeLayout layout) {
        this.manifest = manifest;
        this.layout = layout;
        this.themeId = manifest.themeId;
        this.version = manifest.version;
        this.edition = manifest.edition;
    }
}
