/*
 * Key for grouping theme versions by edition and theme id; the version plays no part, so every
 * version of one theme maps to one key.
 */
package unnamed;

import java.util.Objects;

/**
 * Groups theme versions: edition plus theme id.
 */
public final class ThemeKey {
    public final String edition;
    public final String themeId;

    public ThemeKey(String edition, String themeId) {
        this.edition = edition;
        this.themeId = themeId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeKey)) {
            return false;
        }
        ThemeKey that = (ThemeKey) other;
        // Objects.equals accepts null, so keys whose fields are null in the same places compare
        // equal.
        return Objects.equals(edition, that.edition) && Objects.equals(themeId, that.themeId);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(edition, themeId);
    }

    @Override
    public String toString() {
        return "ThemeKey(edition=" + edition + ", themeId=" + themeId + ")";
    }
}
