package unnamed;

import android.content.Context;

/**
 * The backend the app talks to. Its {@link #baseUrl} is the root every backend client of the
 * container uses (account, OTA, weather, theme catalog). The choice is stored under
 * {@link #KEY} in the preferences file {@link #PREFERENCES} (written by the environment switch,
 * BackgroundTaskContinuation kind 11); without one the app uses {@link #LOCAL}.
 */
public enum ApiEnvironment {
    /** A server on this machine: the host the app runs on (Robolectric, a device's own loopback). */
    LOCAL("local", "http://127.0.0.1:8080/"),
    /** A server on this machine seen from an Android emulator (its alias of the host's loopback). */
    EMULATOR_HOST("emulator_host", "http://10.0.2.2:8080/");

    public static final String PREFERENCES = "aldenia_api_environment";
    public static final String KEY = "selected_environment";

    /** The stored name of this environment. */
    public final String key;
    /** Root of the backend's endpoints; ends with "/". */
    public final String baseUrl;

    ApiEnvironment(String key, String baseUrl) {
        this.key = key;
        this.baseUrl = baseUrl;
    }

    /** The environment stored under key, or {@link #LOCAL} for none or an unknown one. */
    public static ApiEnvironment fromKey(String key) {
        for (ApiEnvironment environment : values()) {
            if (environment.key.equals(key)) {
                return environment;
            }
        }
        return LOCAL;
    }

    /** The environment chosen in the app's preferences. */
    public static ApiEnvironment selected(Context context) {
        return fromKey(context.getSharedPreferences(PREFERENCES, 0).getString(KEY, null));
    }
}
