package unnamed;

/**
 * A connected service client; log(reason) reports why it disconnects (DeferredAction kind 16).
 */
public interface ServiceClient {
    void log(String message);
}
