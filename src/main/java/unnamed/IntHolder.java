package unnamed;

/**
 * Shared int of the flag classes.
 */
public final class IntHolder {
    public static final int value = 0;

    private IntHolder() {
    }
}
