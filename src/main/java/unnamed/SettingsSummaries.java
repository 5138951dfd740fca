package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Builds a settings summary (SerialSensorSessionCoroutine kind 5). No file in this build starts
 * that kind and neither the preference read nor the summary's form can be worked out from the
 * code, so both refuse instead of inventing a result.
 */
public final class SettingsSummaries {
    private SettingsSummaries() {
    }

    public static boolean readPreference(Context context) {
        throw new UnsupportedOperationException("settings summary preference is not known in this build");
    }

    public static Object summarize(SettingsValues values, boolean enabled, Resources resources) {
        throw new UnsupportedOperationException("settings summary is not known in this build");
    }
}
