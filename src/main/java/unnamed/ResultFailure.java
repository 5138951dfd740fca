package unnamed;

/** A failed outcome (see {@link Failure}). */
public class ResultFailure extends Failure {

    public ResultFailure(Throwable exception) {
        super(exception);
    }
}
