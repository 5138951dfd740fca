package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The stored dashboard configuration (preferences "dashboard_configuration"): currentDefaults()
 * reads it, and as the quick-app filter's repository it stores the quick apps and the map and
 * media apps (the embedded-app check reads and clears those as a SettingsStore).
 * The keys and formats are FidoSettings' (its preference kind, loadDashboardLayout, savePackage and
 * saveQuickPackages), read here directly because FidoSettings is not in the build yet: map_package
 * (left_package before it), media_package (right_package), quick_packages joined by U+001F (at most
 * six, trimmed, distinct), split_ratio (compact_split_ratio for the compact dock) kept within
 * [1/3, 2/3], home_bubble_enabled, standard_widgets joined by U+001E (at most four keys), and the
 * active_theme_* and last_good_theme_* records.
 */
public final class DashboardConfigStore implements AppFilter.Repository, SettingsStore {
    public final SharedPreferences preferences;

    public DashboardConfigStore(Context context) {
        this.preferences = context.getSharedPreferences(AppContainer.DASHBOARD_PREFERENCES, 0);
    }

    public final DefaultPackages currentDefaults() {
        LayoutStyle layoutStyle = ResponseParser.parseLayoutStyle(this.preferences.getString("layout_style", null));
        String mapPackage = firstPreference("map_package", "left_package");
        String mediaPackage = firstPreference("media_package", "right_package");
        List quickPackages = cleanList(this.preferences.getString("quick_packages", null), "\u001f", 6);
        float splitRatio = this.preferences.getFloat(layoutStyle == LayoutStyle.COMPACT_DOCK ? "compact_split_ratio" : "split_ratio", 0.5f);
        splitRatio = Math.max(0.33333334f, Math.min(0.6666667f, splitRatio));
        boolean homeBubble = this.preferences.getBoolean("home_bubble_enabled", true);
        List widgets = cleanList(this.preferences.getString("standard_widgets", null), "\u001e", 4);
        return new DashboardConfig(mapPackage, mediaPackage, quickPackages, splitRatio, layoutStyle, homeBubble, widgets,
                readTheme("active_theme"), readTheme("last_good_theme"));
    }

    /**
     * The theme now applied as the theme screens compare it: its record (active_theme_*), and the
     * stored layout style for when no record is stored.
     */
    public final CurrentSelection getCurrentSelection() {
        return new CurrentSelection(readTheme("active_theme"),
                ResponseParser.parseLayoutStyle(this.preferences.getString("layout_style", null)));
    }

    @Override
    public final DefaultPackages current() {
        return currentDefaults();
    }

    @Override
    public final void select(Destination destination, String packageName) {
        setDestinationApp(destination, packageName);
    }

    @Override
    public final List quickApps() {
        return currentDefaults().quickPackages;
    }

    @Override
    public final void setQuickApps(List packageNames) {
        List cleaned = clean(packageNames, 6);
        StringBuilder joined = new StringBuilder();
        for (Object name : cleaned) {
            if (joined.length() > 0) {
                joined.append('\u001f');
            }
            joined.append((String) name);
        }
        this.preferences.edit().putString("quick_packages", joined.toString()).apply();
    }

    /** Only the map and media panels store an app; a null or blank package removes the choice. */
    @Override
    public final void setDestinationApp(Destination destination, String packageName) {
        String key;
        if (destination == Destination.MAP) {
            key = "map_package";
        } else if (destination == Destination.MEDIA) {
            key = "media_package";
        } else {
            Logger2.reportUnexpected();
            return;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        if (packageName == null || packageName.trim().isEmpty()) {
            editor.remove(key).remove(destination == Destination.MAP ? "left_package" : "right_package");
        } else {
            editor.putString(key, packageName);
        }
        editor.apply();
    }

    private String firstPreference(String key, String fallbackKey) {
        String value = this.preferences.getString(key, null);
        if (value != null && !value.trim().isEmpty()) {
            return value;
        }
        String fallback = this.preferences.getString(fallbackKey, null);
        return fallback != null && !fallback.trim().isEmpty() ? fallback : null;
    }

    private ThemeRecord readTheme(String baseKey) {
        String edition = this.preferences.getString(baseKey + "_edition", null);
        String id = this.preferences.getString(baseKey + "_id", null);
        String version = this.preferences.getString(baseKey + "_version", null);
        if (edition == null || edition.trim().isEmpty() || id == null || id.trim().isEmpty() || version == null
                || version.trim().isEmpty()) {
            return null;
        }
        return new ThemeRecord(edition, id, version);
    }

    private static List cleanList(String stored, String separator, int limit) {
        if (stored == null) {
            return Collections.emptyList();
        }
        return clean(Arrays.asList(stored.split(separator, -1)), limit);
    }

    /** Trimmed, non-blank, each once, in order, at most limit. */
    private static List clean(List values, int limit) {
        ArrayList result = new ArrayList();
        for (Object value : values) {
            String trimmed = ((String) value).trim();
            if (!trimmed.isEmpty() && !result.contains(trimmed) && result.size() < limit) {
                result.add(trimmed);
            }
        }
        return Collections.unmodifiableList(result);
    }
}
