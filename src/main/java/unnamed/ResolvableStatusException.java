package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * An {@link ApiStatusException} whose status carries a resolution the user can start (as
 * ResolvableApiException).
 */
public class ResolvableStatusException extends ApiStatusException {

    public ResolvableStatusException(Status status) {
        super(status);
    }
}
