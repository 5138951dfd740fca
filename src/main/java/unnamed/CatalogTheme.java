package unnamed;

/**
 * A theme the store's catalog offers (ThemeCatalogClient.fetchAll): its record (edition, theme id,
 * version), name, and the archive's address relative to the API environment's base URL.
 */
public final class CatalogTheme {
    public final String edition;
    public final String themeId;
    public final String version;
    public final String name;
    public final String url;
    /** The same edition, id and version, as the pending downloads keep them. */
    public final ThemeRecord record;

    public CatalogTheme(String edition, String themeId, String version, String name, String url) {
        this.edition = edition;
        this.themeId = themeId;
        this.version = version;
        this.name = name;
        this.url = url;
        this.record = new ThemeRecord(edition, themeId, version);
    }
}
