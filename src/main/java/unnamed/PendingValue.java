package unnamed;

/**
 * A value handed to a one-argument action later.
 */
public final class PendingValue {
    public final Object value;

    public PendingValue(Object value) {
        this.value = value;
    }
}
