/*
 * Wraps one FontRequest so RequestWorker can try a list of them; toString delegates to the
 * request.
 */
package unnamed;

import androidx.core.provider.FontRequest;

/**
 * A downloadable font request.
 */
public final class RequestSpec {
    public final FontRequest request;

    public RequestSpec(FontRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }
}
