/*
 * Runs one of several startup jobs for a Context, chosen by a byte code. Code 0 copies locales
 * that appcompat stored itself into the platform's per-app locale service. The enabled state of a
 * metadata-holder component marks that this copy is done, and the job then sets
 * AppLocaleState.frameworkSyncChecked. Code 2 hands code 3 to a one-thread pool, so the profile
 * write runs off the caller's thread.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * taskId selects the work. 0 syncs app locales, 1 calls
 * AppLocaleState.syncRequestedAndStoredLocales, 2 queues task 3 on a new pool, and any other value
 * writes the ProfileInstaller profile.
 */
public final class LocaleInitTask implements Runnable {
    public final Context context;
    public final byte taskId;

    public LocaleInitTask(Context context, byte taskId) {
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final void run() {
        byte tid = this.taskId;
        Context c = this.context;
        switch (tid) {
            case 0:
                int apilevel = Build.VERSION.SDK_INT;
                if (apilevel >= 33) {
                    ComponentName service = new ComponentName(c,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = c.getPackageManager();
                    int enabledState = 1;
                    // Any state other than 1 (enabled) means the stored locales have not yet been
                    // copied to the platform.
                    int currentState = pm.getComponentEnabledSetting(service);
                    boolean notEnabled = (currentState != enabledState);
                    if (notEnabled) {
                        LocaleListCompat locales;

                        if (apilevel >= 33) {
                            Object stored = AppLocaleState.getLocaleManager();
                            if (stored != null) {
                                LocaleList localeList = ((LocaleManager) stored).getApplicationLocales();
                                locales = LocaleListCompat.wrap(localeList);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            locales = AppLocaleState.requestedAppLocales;
                            if (locales == null) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Only when no stored locales are found are appcompat's stored tags applied
                        // through the locale service.
                        boolean noLocales = locales.isEmpty();
                        if (noLocales) {
                            // The stored tags are parsed by LocaleList.forLanguageTags as a
                            // comma-separated list, for example "en-US,fr".
                            String langTags = AppLocalesStorage.readLocales(c);
                            Object localeService = c.getSystemService("locale");
                            if (localeService != null) {
                                ((LocaleManager) localeService).setApplicationLocales(LocaleList.forLanguageTags(langTags));
                            }
                        }

                        // Enabling the component marks the copy as done, so later runs skip it.
                        // DONT_KILL_APP keeps the process running through the change.
                        PackageManager pm2 = c.getPackageManager();
                        pm2.setComponentEnabledSetting(service, enabledState,
                                PackageManager.DONT_KILL_APP);
                    }
                }

                // Set on every code-0 run, including API levels below 33 and runs where the copy
                // was already done.
                AppLocaleState.frameworkSyncChecked = true;
                break;
            case 1:
                AppLocaleState.syncRequestedAndStoredLocales(c);
                break;
            case 2:
                LinkedBlockingQueue<Runnable> queue =
                        new LinkedBlockingQueue<>();
                TimeUnit tu = TimeUnit.MILLISECONDS;
                // Core size 0, maximum 1 and zero keep-alive: the pool starts one worker for the
                // queued task, and that worker ends once it is idle.
                ThreadPoolExecutor threadPool =
                        new ThreadPoolExecutor(0, 1,
                                0L, tu, queue);
                LocaleInitTask next = new LocaleInitTask(c,
                        (byte) 3);
                threadPool.execute(next);
                break;
            default:
                // Reached by code 3, which case 2 submits, and by any other code.
                androidx.profileinstaller.ProfileInstaller.writeProfile(c);
                break;
        }
    }
}
