package unnamed;

/**
 * What the Luvox SDK's native listener needs of the session repository (LuvoxSessionController):
 * the lock, the current callback, and the session checks and transitions.
 */
public abstract class LuvoxSdkAssistantSessionRepository {
    public final Object lock = new Object();
    public SessionInfo callback;

    public abstract boolean isActiveSession(long sessionId);

    public abstract void updateState(long sessionId, SessionEvent newState);

    public abstract void reportError(long sessionId, String code, String message);

    public abstract void logEvent(long sessionId, String event, String detail);

    public abstract void endSession(String reason);
}
