package unnamed;

/**
 * Merged holder. Kind 5 is a download cell of the theme screens: at most one pending download
 * record and the highest generation handed out (read as lastGeneration or maxGeneration). The
 * other kinds are an assistant session's observer: sessionId names the session it follows, and
 * the callbacks do nothing unless a subclass overrides them.
 */
public class SessionInfo implements AssistantSessionCallback {
    public final byte kind;
    public Object pending;
    public long lastGeneration;
    public long maxGeneration;
    public long sessionId;

    public SessionInfo(byte kind) {
        this.kind = kind;
    }

    public SessionInfo(long sessionId) {
        this.kind = 0;
        this.sessionId = sessionId;
    }

    public void onStateChanged(Object state) {
    }

    public void onSessionEnded(String reason) {
    }

    public void onError(String code, String message) {
    }
}
