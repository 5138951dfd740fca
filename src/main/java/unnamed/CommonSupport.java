package unnamed;

/**
 * Merged class: outlined throw helpers, and instances whose byte tag names the role they play
 * (16: the event listener factory of a web-socket client, which reports no events).
 */
public class CommonSupport {

    public final byte kind;

    public CommonSupport(byte kind) {
        this.kind = kind;
    }

    public static void reportCreationFailure(String message, Class<?> type, Throwable cause) {
        throw new RuntimeException(message + type, cause);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
