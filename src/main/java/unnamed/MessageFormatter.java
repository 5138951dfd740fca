package unnamed;

/** Builds a message from a value between a prefix and a suffix. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** prefix + value + suffix, for example format(3, "toIndex (", ").") is "toIndex (3).". */
    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
