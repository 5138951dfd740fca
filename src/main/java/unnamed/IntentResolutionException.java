package unnamed;

/**
 * The intent of a service could not be resolved; result says why.
 */
public final class IntentResolutionException extends Exception {
    public final BindResult result;

    public IntentResolutionException(BindResult result) {
        this.result = result;
    }
}
