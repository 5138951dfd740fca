package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import com.google.android.material.motion.MotionUtils;

/** Static helpers merged into one holder: theme durations and flags, task timing logs, checks. */
public final class Delay {

    private Delay() {
    }

    /** The duration the context's theme gives the attribute, or the default. */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        return MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    /** The boolean the theme gives the attribute, or the default. */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, flags);
    }

    /** Logs a step of a task in its queue. */
    public static void logTask(Object task, Object queue, String message) {
        Log.d("TaskRunner", queue + " " + message + ": " + task);
    }

    /** Nanoseconds as a short, padded text such as "  12 µs", " 340 ms" or "   2 s ". */
    public static String formatDuration(long ns) {
        String text;
        if (ns <= -999_500_000L) {
            text = ((ns - 500_000_000L) / 1_000_000_000L) + " s ";
        } else if (ns <= -999_500L) {
            text = ((ns - 500_000L) / 1_000_000L) + " ms";
        } else if (ns <= 0L) {
            text = ((ns - 500L) / 1_000L) + " µs";
        } else if (ns < 999_500L) {
            text = ((ns + 500L) / 1_000L) + " µs";
        } else if (ns < 999_500_000L) {
            text = ((ns + 500_000L) / 1_000_000L) + " ms";
        } else {
            text = ((ns + 500_000_000L) / 1_000_000_000L) + " s ";
        }
        return String.format("%6s", text);
    }
}
