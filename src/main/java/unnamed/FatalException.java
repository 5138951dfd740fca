package unnamed;

/** An error inside the coroutine machinery itself (kotlinx.coroutines CoroutinesInternalError). */
public final class FatalException extends Error {
    public FatalException(String message, Throwable cause) {
        super(message, cause);
    }
}
