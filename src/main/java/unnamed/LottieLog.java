/*
 * Logs each distinct warning under the LOTTIE tag only once: both warnOnce overloads check a
 * static set in LogDeduper, log the message, then record it.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final LogDeduper deduper = new LogDeduper();

    public static void ensureInitialized() {
        deduper.getClass();
    }

    public static void warnOnce(String message) {
        deduper.getClass();
        HashSet logged = LogDeduper.loggedMessages;
        if (logged.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, null);
        logged.add(message);
    }

    /**
     * Duplicates are keyed on the message alone, so a repeated message with a different exception
     * is dropped.
     */
    public static void warnOnce(String message, Throwable e) {
        deduper.getClass();
        HashSet logged = LogDeduper.loggedMessages;
        if (logged.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, e);
        logged.add(message);
    }

}
