package unnamed;

import okhttp3.Request;

/**
 * Builds an HTTP request; e is the underlying request builder.
 */
public class yu0 {
    public final Request.Builder e = new Request.Builder();
}
