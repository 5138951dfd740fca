package unnamed;

/**
 * The catalog request failed for another reason.
 */
public final class ErrorThemes extends CatalogState {
    public static final ErrorThemes INSTANCE = new ErrorThemes();

    private ErrorThemes() {
    }
}
