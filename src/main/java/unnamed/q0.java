package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * The platform per-app locale calls (API 33), on a LocaleManager passed as Object.
 */
public final class q0 {
    private q0() {
    }

    public static LocaleList g(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void h(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
