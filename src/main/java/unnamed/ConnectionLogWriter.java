package unnamed;

import android.util.Log;

/**
 * Writes the assistant connection log lines to logcat.
 */
public final class ConnectionLogWriter {
    public void writeAndroidConnectionLog(String line) {
        Log.i("LuvoxConnection", line);
    }
}
