package unnamed;

/**
 * Keeps one service client connected: retry() connects again (DeferredAction kind 15), logger is
 * the client told when it is signed out (kind 16).
 */
public abstract class ConnectionController {
    public final ServiceClient logger;

    public ConnectionController(ServiceClient logger) {
        this.logger = logger;
    }

    public abstract void retry();
}
