package unnamed;

import java.util.Locale;

/**
 * The scheme of a URI string (BaseItem.schemeOf); NowPlayingController reads artwork only from
 * content and file URIs.
 */
public enum UriScheme {
    CONTENT,
    FILE,
    HTTP,
    HTTPS,
    OTHER;

    /** The scheme before the first ':'; no scheme or an unknown one gives OTHER. */
    public static UriScheme of(String uri) {
        int colon = uri.indexOf(':');
        if (colon <= 0) {
            return OTHER;
        }
        switch (uri.substring(0, colon).toLowerCase(Locale.ROOT)) {
            case "content":
                return CONTENT;
            case "file":
                return FILE;
            case "http":
                return HTTP;
            case "https":
                return HTTPS;
            default:
                return OTHER;
        }
    }
}
