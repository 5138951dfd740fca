/*
 * An update offer treated as a value: equality and hash depend only on the carried request.
 */
package unnamed;

import java.util.Objects;

/**
 * An update is offered: request (also read as release) describes it.
 */
public final class UpdateAvailable extends OtaUpdateAvailable {
    public UpdateAvailable(OtaRequest request) {
        super(request);
    }

    @Override
    public boolean equals(Object other) {
        // Compares request only, so two results carrying equal requests are equal, and a null
        // request equals only another null one.
        return other instanceof UpdateAvailable && Objects.equals(((UpdateAvailable) other).request, this.request);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.request);
    }

    @Override
    public String toString() {
        return "UpdateAvailable(request=" + this.request + ")";
    }
}
