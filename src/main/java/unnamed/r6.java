package unnamed;

import android.content.Context;

import androidx.core.os.LocaleListCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-locale bookkeeping (AppCompatDelegate's statics): the LocaleManager of the application once
 * known (b()), the locales requested before API 33 (e), whether the stored locales were synced
 * with the framework this process (h), and p(), which runs that sync (LocaleInitTask 0) off the
 * main thread.
 */
public final class r6 {
    public static volatile Object localeManager;
    public static volatile LocaleListCompat e;
    public static volatile boolean h;
    private static final Executor SERIAL = Executors.newSingleThreadExecutor();

    private r6() {
    }

    public static Object b() {
        return localeManager;
    }

    public static void p(Context context) {
        if (h) {
            return;
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (localeManager == null) {
            localeManager = application.getSystemService("locale");
        }
        SERIAL.execute(new LocaleInitTask(application, (byte) 0));
    }
}
