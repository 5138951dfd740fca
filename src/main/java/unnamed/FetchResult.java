package unnamed;

/**
 * The outcome of a fetch: a value, or an exception, and for font requests a result code (0 for
 * success, negative for a failure such as -3).
 */
public class FetchResult {

    public final Object value;
    public final Throwable exception;
    public final int result;

    public FetchResult(Object value) {
        this.value = value;
        this.exception = null;
        this.result = 0;
    }

    public FetchResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
        this.result = 0;
    }

    public FetchResult(int result) {
        this.value = null;
        this.exception = null;
        this.result = result;
    }

    public FetchResult(Object value, int result) {
        this.value = value;
        this.exception = null;
        this.result = result;
    }
}
