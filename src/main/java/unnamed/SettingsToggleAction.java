package unnamed;

import android.content.Context;
import android.content.Intent;

import com.aldenia.SettingsActivity;

/**
 * The switches of the startup section, given the new state: kind 1 autostart
 * (autostart_enabled), kind 2 the floating home button (home_bubble_enabled; the bubble service
 * is told to hide when it is switched off). Both redraw the page.
 */
public final class SettingsToggleAction implements ActionFunction {
    public final SettingsActivity activity;
    public final byte kind;

    public SettingsToggleAction(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        boolean enabled = ((Boolean) value).booleanValue();
        SettingsActivity activity = this.activity;
        android.content.SharedPreferences prefs = activity.getSharedPreferences(AppContainer.DASHBOARD_PREFERENCES, Context.MODE_PRIVATE);
        if (this.kind == 1) {
            prefs.edit().putBoolean("autostart_enabled", enabled).apply();
        } else {
            prefs.edit().putBoolean("home_bubble_enabled", enabled).apply();
            if (!enabled) {
                Intent intent = new Intent("com.aldenia.action.HIDE_HOME_BUBBLE")
                        .setClassName(activity.getPackageName(), "com.aldenia.feature.homebubble.HomeBubbleService");
                if (activity.getPackageManager().resolveService(intent, 0) != null) {
                    try {
                        activity.startForegroundService(intent);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        SettingsActivity.render(activity, false, 1);
        return kotlin.Unit.INSTANCE;
    }
}
