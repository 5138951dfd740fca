package unnamed;

/**
 * The sign-in state published to the screens. LOGGED_OUT is the shared marker published when the
 * session ends.
 */
public final class SessionState {
    public static final SessionState LOGGED_OUT = new SessionState();
}
