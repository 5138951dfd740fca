/*
 * Callbacks handed to the native side through LuvoxSimpleClient.setListener, reporting readiness,
 * state, text, tool calls, errors, session end and disconnection.
 */
package rd.lumi.luvox_sdk;

public interface LuvoxNativeEventListener {
    void onReady();

    void onState(String state);

    void onText(String text);

    void onToolCall(String callId, String name, String arguments);

    void onError(String code, String message);

    void onEnd(String reason);

    void onDisconnected(String reason);
}
