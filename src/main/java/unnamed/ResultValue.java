package unnamed;

/**
 * A boxed result (kotlin.Result as a value): {@link #value} is either the value itself or a
 * {@link Failure} holding the exception.
 */
public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }

    public boolean isFailure() {
        return value instanceof Failure;
    }

    @Override
    public String toString() {
        return value instanceof Failure ? value.toString() : "Success(" + value + ")";
    }
}
