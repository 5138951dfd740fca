package unnamed;

/**
 * Outlined throws (R8): each method throws and never returns normally.
 */
public final class nf {
    private nf() {
    }

    /** A when/switch without a matching branch. */
    public static void a() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** An argument check failure: message, then the value, then the trailing character. */
    public static void b(int value, int trailing, String message) {
        throw new IllegalArgumentException(message + value + (char) trailing);
    }

    /** An argument check failure with the given message. */
    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A state check failure with the given message (kotlin error()). */
    public static void m(String message) {
        throw new IllegalStateException(message);
    }

    /** A state check failure with the given message (kotlin error()). */
    public static void q(String message) {
        throw new IllegalStateException(message);
    }
}
