package unnamed;

import java.util.Objects;

/**
 * Identifies one theme package: its edition ("standard" or "system"), theme id and version.
 * Callers read the same three values under several names (themeId/productId for id,
 * themeVersion for version, category/variant/source for edition), so each alias is a field holding the
 * same value.
 */
public final class ThemeRecord {
    public final String edition;
    public final String id;
    public final String version;
    public final String themeId;
    public final String themeVersion;
    public final String category;
    public final String variant;
    public final String productId;
    /** The id and edition as a theme card reads them (key, type). */
    public final String key;
    public final String type;
    /** The edition again, as Settings compares it ("system" for the themes shipped with the app). */
    public final String source;

    public ThemeRecord(String edition, String id, String version) {
        this.edition = edition;
        this.id = id;
        this.version = version;
        this.themeId = id;
        this.themeVersion = version;
        this.category = edition;
        this.variant = edition;
        this.productId = id;
        this.key = id;
        this.type = edition;
        this.source = edition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeRecord)) {
            return false;
        }
        ThemeRecord that = (ThemeRecord) other;
        return Objects.equals(edition, that.edition) && Objects.equals(id, that.id) && Objects.equals(version, that.version);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(edition, id, version);
    }

    @Override
    public final String toString() {
        return "ThemeRecord(edition=" + edition + ", id=" + id + ", version=" + version + ")";
    }
}
