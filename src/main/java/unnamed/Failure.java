package unnamed;

import java.io.Serializable;

/**
 * A failed outcome stored where a value would be: it holds the exception. Code tells a failure
 * from a value with {@code instanceof Failure} and reads the exception with
 * {@link ResultUtils#exceptionOrNull(Object)}.
 */
public class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Failure && java.util.Objects.equals(exception, ((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
