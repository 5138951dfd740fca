package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one container of the app's parts, created by the application and handed out by
 * AldeniaApplication.getComponent(). Every accessor callers use (graph(), container(),
 * getDependencies(), ...) answers this same instance or one of its parts.
 */
public final class AppContainer {
    /**
     * Preferences file of the home screen's own settings (autostart, dashboard configuration).
     */
    public static final String DASHBOARD_PREFERENCES = "dashboard_configuration";

    public final Context context;
    public final Home home;

    public AppContainer(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.home = new Home(this.context);
    }

    public final AppContainer graph() {
        return this;
    }

    public final AppContainer container() {
        return this;
    }

    public final AppContainer getDependencies() {
        return this;
    }

    /**
     * The home screen's parts: its settings store and the package queries of the receivers.
     */
    public static final class Home {
        public final Settings settings;
        public final Packages packages;

        public Home(Context context) {
            this.settings = new Settings(new SettingsStore(context.getSharedPreferences(DASHBOARD_PREFERENCES, 0)));
            this.packages = new Packages(new PackageHelper(context, (byte) 0));
        }
    }

    public static final class Settings {
        public final SettingsStore store;

        public Settings(SettingsStore store) {
            this.store = store;
        }
    }

    /**
     * Holds the preferences as Object: readers cast it to SharedPreferences.
     */
    public static final class SettingsStore {
        public final Object sharedPreferences;

        public SettingsStore(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }

    public static final class Packages {
        public final Object helper;

        public Packages(PackageHelper helper) {
            this.helper = helper;
        }
    }
}
