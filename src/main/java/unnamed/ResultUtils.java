package unnamed;

/** Reads the exception out of an outcome that may be a failure. */
public final class ResultUtils {

    private ResultUtils() {
    }

    /**
     * The exception of a failed outcome, or null for a value. Understands this package's
     * {@link Failure}, Kotlin's own failure box and outcomes boxed in a {@link ResultBox}.
     */
    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof ResultBox) {
            result = ((ResultBox) result).value;
        }
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        if (result instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) result).exception;
        }
        return null;
    }

    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }

    /** As Kotlin's own: throws the exception of Kotlin's failure box; any other value passes. */
    public static void throwOnKotlinFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
