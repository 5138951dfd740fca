package unnamed;

import android.content.Context;

import com.aldenia.AldeniaApplication;

/**
 * Reaches the app container from any context: app(context).container().
 */
public final class Utils {
    private Utils() {
    }

    public static AppContainer app(Context context) {
        return ((AldeniaApplication) context.getApplicationContext()).getComponent();
    }
}
