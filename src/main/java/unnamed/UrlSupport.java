package unnamed;

/** Constants for URL encoding. */
public final class UrlSupport {
    /** Upper-case hex digits, as percent-encoding writes them. */
    public static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private UrlSupport() {
    }
}
