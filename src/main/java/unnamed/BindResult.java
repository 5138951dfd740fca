package unnamed;

/**
 * Outcome of a bind: a status code, 0 for success (16 means the service is not available).
 */
public final class BindResult {
    public static final BindResult SUCCESS = new BindResult(0);
    public final int code;

    public BindResult(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
