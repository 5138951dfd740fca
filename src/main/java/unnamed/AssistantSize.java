package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The assistant mascot's size in percent, 75 to 150 in steps of 5 (default 100), kept in the
 * preferences the mascot reads.
 */
public final class AssistantSize {
    public static final String PREFERENCES = "aldenia_assistant";
    public static final String KEY = "mascot_size_percent";

    public final SharedPreferences prefs;

    public AssistantSize(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCES, 0);
    }

    /** Rounds to the nearest step of 5 within 75..150. */
    public static int normalize(int percent) {
        int clamped = Math.max(75, Math.min(150, percent));
        return Math.round(clamped / 5.0f) * 5;
    }

    public final int getPercent() {
        return normalize(this.prefs.getInt(KEY, 100));
    }

    public final void setPercent(int percent) {
        this.prefs.edit().putInt(KEY, normalize(percent)).apply();
    }
}
