package unnamed;

/**
 * The response of an HTTP API call, as handed to a RemoteCallback.
 */
public interface RemoteResponse {
}
