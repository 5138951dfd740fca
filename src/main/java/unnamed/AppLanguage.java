package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * The display languages offered by Settings, with their language tags. The choice is stored in
 * preferences aldenia_language, key language; without one, Vietnamese is used when the system
 * language is Vietnamese and English otherwise.
 */
public enum AppLanguage {
    VIETNAMESE("vi"),
    ENGLISH("en");

    public final String code;

    AppLanguage(String code) {
        this.code = code;
    }

    public static AppLanguage fromCode(String code) {
        for (AppLanguage language : values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return null;
    }

    /** The stored language, or the default for the system language. */
    public static AppLanguage current(Context context) {
        AppLanguage stored = fromCode(context.getSharedPreferences("aldenia_language", 0).getString("language", null));
        if (stored != null) {
            return stored;
        }
        return "vi".equals(Locale.getDefault().getLanguage()) ? VIETNAMESE : ENGLISH;
    }

    /** Makes language the app's locale (AppCompat per-app locales; recreates running activities). */
    public static void apply(Context context, AppLanguage language) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code));
    }
}
