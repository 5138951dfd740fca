package unnamed;

/** A failed outcome (see {@link Failure}). */
public class dw0 extends Failure {

    public dw0(Throwable exception) {
        super(exception);
    }
}
