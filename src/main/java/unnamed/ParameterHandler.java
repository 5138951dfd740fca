package unnamed;

import okhttp3.Request;

/**
 * Applies one argument of a call to the request being built (retrofit's ParameterHandler).
 */
public abstract class ParameterHandler {

    /** Applies value to the request being built. */
    public abstract void apply(Request.Builder builder, Object value);
}
