package unnamed;

/**
 * Media type of a body, as text such as "application/json; charset=utf-8".
 */
public final class ContentType {
    public final String mediaType;

    public ContentType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
