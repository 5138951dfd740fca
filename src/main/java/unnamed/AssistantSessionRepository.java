package unnamed;

/**
 * An assistant engine that runs one voice session at a time.
 */
public interface AssistantSessionRepository {
    boolean startSession(SessionInfo callback);

    void endSession(String reason);
}
