package unnamed;

/**
 * Receives the outcome of an HTTP API call: its response, or the failure.
 */
public interface RemoteCallback {
    void onResponse(RemoteCall call, RemoteResponse response);

    void onFailure(RemoteCall call, Throwable error);
}
