package unnamed;

import retrofit2.Call;

/**
 * An HTTP API call handed to a call adapter.
 */
public interface AdaptedCall extends Call {
}
