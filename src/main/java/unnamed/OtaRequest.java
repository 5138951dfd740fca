package unnamed;

import java.util.Objects;

/**
 * One update offered by the OTA server: the version to install, the HTTPS URL of the APK, the
 * release notes, the expected SHA-256 checksum and whether the update is forced.
 */
public final class OtaRequest {
    public final String version;
    public final String url;
    public final String notes;
    public final String checksum;
    public final boolean force;

    public OtaRequest(String version, String url, String notes, String checksum, boolean force) {
        this.version = version;
        this.url = url;
        this.notes = notes;
        this.checksum = checksum;
        this.force = force;
    }

    /**
     * A forced update runs without a cancel button, so it never reports a user cancellation.
     */
    public final boolean getSilent() {
        return force;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OtaRequest)) {
            return false;
        }
        OtaRequest that = (OtaRequest) other;
        return force == that.force && Objects.equals(version, that.version) && Objects.equals(url, that.url)
                && Objects.equals(notes, that.notes) && Objects.equals(checksum, that.checksum);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(version, url, notes, checksum, force);
    }

    @Override
    public final String toString() {
        return "OtaRequest(version=" + version + ", url=" + url + ", notes=" + notes + ", checksum=" + checksum
                + ", force=" + force + ")";
    }
}
