package unnamed;

/** A failed outcome (see {@link Failure}). */
public class FailureResult extends Failure {

    public FailureResult(Throwable exception) {
        super(exception);
    }
}
