package unnamed;

/**
 * A mutable flag shared between a caller and the listeners it creates (Kotlin's Ref.BooleanRef):
 * value and drawn are the same flag under the names its users read. LOGGED_OUT is the shared
 * marker published when the session ends.
 */
public final class SessionState {
    public static final SessionState LOGGED_OUT = new SessionState();

    public boolean value;
    public boolean drawn;
}
