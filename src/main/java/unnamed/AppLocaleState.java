package unnamed;

import android.content.Context;

import androidx.core.os.LocaleListCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-locale bookkeeping (AppCompatDelegate's statics): the LocaleManager of the application once
 * known, the locales requested before API 33, whether the stored locales were synced with the
 * framework this process, and syncRequestedAndStoredLocales(), which runs that sync
 * (LocaleInitTask 0) off the main thread.
 */
public final class AppLocaleState {
    public static volatile Object localeManager;
    public static volatile LocaleListCompat requestedAppLocales;
    public static volatile boolean frameworkSyncChecked;
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    private AppLocaleState() {
    }

    public static Object getLocaleManager() {
        return localeManager;
    }

    public static void syncRequestedAndStoredLocales(Context context) {
        if (frameworkSyncChecked) {
            return;
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (localeManager == null) {
            localeManager = application.getSystemService("locale");
        }
        SERIAL.execute(new LocaleInitTask(application, (byte) 0));
    }
}
