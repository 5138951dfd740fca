package unnamed;

/**
 * Stands in for a value when the call that should have produced it threw; Outcome.errorOf reads
 * the exception back.
 */
public final class CaughtFailure {
    public final Throwable exception;

    public CaughtFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ")";
    }
}
