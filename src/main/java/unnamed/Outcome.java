package unnamed;

/**
 * A boxed result: value is either the result itself or a CaughtFailure.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /**
     * The exception when value is a CaughtFailure, otherwise null.
     */
    public static Throwable errorOf(Object value) {
        return value instanceof CaughtFailure ? ((CaughtFailure) value).exception : null;
    }
}
