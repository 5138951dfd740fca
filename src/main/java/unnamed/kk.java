package unnamed;

/** Thrown when a value matches no branch of an exhaustive choice (NoWhenBranchMatchedException). */
public class kk extends RuntimeException {

    public kk() {
        super();
    }

    public kk(String message) {
        super(message);
    }

    public kk(String message, Throwable cause) {
        super(message, cause);
    }

    public kk(Throwable cause) {
        super(cause);
    }
}
