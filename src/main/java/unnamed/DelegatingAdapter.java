package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The holder R8 merged with FidoSettings, reached under this name by the window code (a view
 * constructor: the keyboard controller's view, which the window controllers do not use further),
 * by the layout switcher (the dashboard preferences: readTheme/putTheme, same keys as
 * FidoSettings) and by the Lottie fetch (the network cache coordinator).
 */
public final class DelegatingAdapter {
    public final Object delegate;
    public final byte kind;

    public DelegatingAdapter(Object delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    public DelegatingAdapter(View view) {
        this(view, (byte) 18);
    }

    /** The dashboard preferences, as FidoSettings(Context) opens them. */
    public DelegatingAdapter(Context context) {
        this(context.getSharedPreferences("dashboard_configuration", 0), (byte) 17);
    }

    public DelegatingAdapter(Object coordinator, Object parser) {
        this(coordinator, (byte) 0);
    }

    /**
     * A theme is stored as three keys built from baseKey ("_edition", "_id", "_version"); a null
     * theme removes all three. The caller applies or commits the editor.
     */
    public static SharedPreferences.Editor putTheme(SharedPreferences.Editor editor, String baseKey, ThemeRecord theme) {
        if (theme == null) {
            return editor.remove(baseKey.concat("_edition")).remove(baseKey.concat("_id")).remove(baseKey.concat("_version"));
        }
        return editor.putString(baseKey.concat("_edition"), theme.edition).putString(baseKey.concat("_id"), theme.id)
                .putString(baseKey.concat("_version"), theme.version);
    }

    /** The stored theme, or null unless all three parts are present and non-blank. */
    public ThemeRecord readTheme(String baseKey) {
        SharedPreferences preferences = (SharedPreferences) this.delegate;
        String edition = preferences.getString(baseKey.concat("_edition"), null);
        String id = preferences.getString(baseKey.concat("_id"), null);
        String version = preferences.getString(baseKey.concat("_version"), null);
        if (edition == null || edition.trim().isEmpty() || id == null || id.trim().isEmpty() || version == null
                || version.trim().isEmpty()) {
            return null;
        }
        return new ThemeRecord(edition, id, version);
    }
}
