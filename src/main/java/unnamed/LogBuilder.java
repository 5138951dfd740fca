package unnamed;

/**
 * String concatenation helper of the log messages.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
