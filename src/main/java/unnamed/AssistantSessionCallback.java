package unnamed;

/**
 * Conversation events of an assistant session: recognised or spoken text, and tool calls the
 * engine asks the app to run. Both default to doing nothing.
 */
public interface AssistantSessionCallback {
    default void onText(String text) {
    }

    default void onToolCall(String callId, String name, String arguments) {
    }
}
