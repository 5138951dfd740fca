package unnamed;

/**
 * The log of the assistant's connect flow (tag AssistantConnectFlow); CallbackDispatcher op 5
 * writes a line to it.
 */
public final class AssistantConnectFlow {
    public static final String TAG = "AssistantConnectFlow";

    /** Writes one line of the connect flow's log (the session controller's logger). */
    public void writeAndroidConnectionLog(String message) {
        android.util.Log.i(TAG, message);
    }
}
