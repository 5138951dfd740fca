package unnamed;

/**
 * The signed-in account state reachable from an AppBridge (kind 8): accounts.sessionStore gives
 * the current session, whose accountId() is null when signed out.
 */
public class SessionScope {
    /** A stored session. */
    public interface Session {
        Long accountId();
    }

    /** Gives the current session, or null. */
    public interface SessionStore {
        Session currentSession();
    }

    /** The accounts part of the scope. */
    public static final class Accounts {
        public final SessionStore sessionStore;

        public Accounts(SessionStore sessionStore) {
            this.sessionStore = sessionStore;
        }
    }

    public final Accounts accounts;

    public SessionScope(Accounts accounts) {
        this.accounts = accounts;
    }
}
