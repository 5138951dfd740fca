package unnamed;

/**
 * The assistant session's observer handed to the session controller's start (kind 0). Its
 * callbacks come from the session's threads; each is posted to the UI thread for the flow it
 * belongs to: a state change as SessionStateTask kind 1, an error as kind 0 (with the error code),
 * text as kind 3, a tool call as kind 4 (call id, tool name, arguments) and the session's end as
 * kind 5 (with the reason).
 */
public final class SessionStartCallback extends SessionInfo {
    public final AssistantMascotController controller;
    public final long flowId;
    public final byte callbackKind;

    public SessionStartCallback(AssistantMascotController controller, long flowId, byte kind) {
        super(kind);
        this.controller = controller;
        this.flowId = flowId;
        this.callbackKind = kind;
    }

    @Override
    public void onStateChanged(Object state) {
        this.controller.postResult(this.flowId, new SessionStateTask(this.controller, this.flowId, state, (byte) 1));
    }

    @Override
    public void onError(String code, String message) {
        this.controller.postResult(this.flowId, new SessionStateTask(this.controller, this.flowId, code, (byte) 0));
    }

    @Override
    public void onText(String text) {
        this.controller.postResult(this.flowId, new SessionStateTask(this.controller, this.flowId, text, (byte) 3));
    }

    @Override
    public void onToolCall(String callId, String name, String arguments) {
        this.controller.postResult(this.flowId, new SessionStateTask(this.controller, this.flowId, new String[]{callId, name, arguments}, (byte) 4));
    }

    @Override
    public void onSessionEnded(String reason) {
        this.controller.postResult(this.flowId, new SessionStateTask(this.controller, this.flowId, reason, (byte) 5));
    }
}
