package unnamed;

/** Outlined throw helpers: a failed instance creation and an unsupported operation. */
public final class CommonSupport {

    private CommonSupport() {
    }

    public static void reportCreationFailure(String message, Class<?> type, Throwable cause) {
        throw new RuntimeException(message + type, cause);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
