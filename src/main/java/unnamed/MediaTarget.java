/*
 * A value pairing a source with a URI, whose equals and hashCode both use the two fields so that
 * equal targets can be matched in sets or maps.
 */
package unnamed;

/**
 * Media to open: the app it belongs to and its URI.
 */
public final class MediaTarget {
    public final StreamSource source;
    public final String uri;

    public MediaTarget(StreamSource source, String uri) {
        this.source = source;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaTarget)) return false;
        MediaTarget that = (MediaTarget) other;
        // source is compared with ==, so equal targets need the very same source instance; uri
        // uses Objects.equals, which treats two null URIs as equal.
        return source == that.source && java.util.Objects.equals(uri, that.uri);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(source, uri);
    }

    @Override
    public String toString() {
        return "MediaTarget(source=" + source + ", uri=" + uri + ")";
    }
}
