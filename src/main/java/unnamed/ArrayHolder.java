package unnamed;

/**
 * Shared empty value array of the flag classes.
 */
public final class ArrayHolder {
    public static final Object[] values = new Object[0];

    private ArrayHolder() {
    }
}
