package unnamed;

/**
 * A theme the store's catalog offers (ThemeCatalogClient.fetchAll): its record (edition, theme id,
 * version), layout style, name, archive size and digest, and the archive's address relative to the
 * API environment's base URL.
 */
public final class CatalogTheme {
    public final String edition;
    public final String themeId;
    public final String version;
    public final String layoutStyle;
    public final String name;
    public final long size;
    public final String sha256;
    public final String url;
    /** The same edition, id and version, as the pending downloads keep them. */
    public final ThemeRecord record;

    public CatalogTheme(String edition, String themeId, String version, String layoutStyle, String name, long size, String sha256, String url) {
        this.edition = edition;
        this.themeId = themeId;
        this.version = version;
        this.layoutStyle = layoutStyle;
        this.name = name;
        this.size = size;
        this.sha256 = sha256;
        this.url = url;
        this.record = new ThemeRecord(edition, themeId, version);
    }
}
