package unnamed;

/**
 * The account backend that a session scope talks to (AppBridge kind 8).
 */
public interface AuthGateway {
}
