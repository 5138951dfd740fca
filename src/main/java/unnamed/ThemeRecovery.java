package unnamed;

import android.content.SharedPreferences;

/**
 * The dashboard's return to the last good theme, over what LayoutSwitcher.saveLayout stores: the
 * home screen confirms a chosen theme that it drew (pending_layout_style cleared), and a theme that
 * fails to draw is replaced by last_good_theme / last_good_layout_style.
 */
public final class ThemeRecovery {
    public final SharedPreferences preferences;

    public ThemeRecovery(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The active theme was drawn: it is no longer pending. With none chosen yet, the theme drawn (the
     * bundled default) is stored as the active one, so the theme screens compare records.
     */
    public final void confirm(ManifestSpec drawn) {
        SharedPreferences.Editor editor = this.preferences.edit().remove("pending_layout_style");
        if (!this.preferences.contains("active_theme_id")) {
            editor = DelegatingAdapter.putTheme(editor, "active_theme", new ThemeRecord(drawn.edition, drawn.themeId, drawn.version))
                    .putString("layout_style", drawn.layoutStyle);
        }
        editor.commit();
    }

    /**
     * The active theme failed to draw: the last good one becomes active again. Its theme id, or null
     * when none is stored (the bundled default then applies).
     */
    public final String recover() {
        DelegatingAdapter store = new DelegatingAdapter(this.preferences, (byte) 17);
        ThemeRecord lastGood = store.readTheme("last_good_theme");
        SharedPreferences.Editor editor = DelegatingAdapter.putTheme(this.preferences.edit(), "active_theme", lastGood)
                .remove("pending_layout_style");
        String lastGoodStyle = this.preferences.getString("last_good_layout_style", null);
        editor = lastGoodStyle != null ? editor.putString("layout_style", lastGoodStyle) : editor.remove("layout_style");
        editor.commit();
        return lastGood != null ? lastGood.id : null;
    }
}
