package unnamed;

/**
 * Text form of a value object: its class name.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String describe(Object value) {
        return value.getClass().getName();
    }
}
