package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

/**
 * Static helpers merged into one holder: the watchdog queue's wait for its next timed task, the
 * current display language and a context in it.
 */
public class BaseItem {

    /** Signalled when the watchdog queue changes; guarded by ThreadPool.queueLock. */
    public static final Condition queueChanged = ThreadPool.queueLock.newCondition();

    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);

    /**
     * Waits (holding ThreadPool.queueLock) for the next timed-out task of the watchdog queue. With
     * no task queued it waits up to 60 s and then returns ThreadPool.idle, which tells the worker
     * to stop; a wait cut short returns null so the caller polls again.
     */
    public static ThreadPool poll() throws InterruptedException {
        long start = System.nanoTime();
        queueChanged.await(IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
        return System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? ThreadPool.idle : null;
    }

    /**
     * The context with its configuration set to the display language (for components such as
     * services, which the application-wide locale setting doesn't reach).
     */
    public static Context wrap(Context context) {
        AppLanguage language = AppLanguage.current(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(language.code));
        return context.createConfigurationContext(configuration);
    }

    /** The display language the language settings section starts from (the current one). */
    public static AppLanguage languageOptions(Context context) {
        return AppLanguage.current(context);
    }

    /** The scheme of a URI string (content, file, ...). */
    public static UriScheme schemeOf(String uri) {
        return UriScheme.of(uri);
    }
}
