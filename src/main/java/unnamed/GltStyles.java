/*
 * Expands the style references in a GLT layout's attribute map. Four host text-appearance styles
 * are accepted as they are. A fixed table of other style names maps each one to the concrete
 * layout attributes it stands for. Any other style name is rejected with a log line and a null
 * result, so callers must handle null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class GltStyles {
    /**
     * Styles that resolveStyle accepts without adding attributes. They have no entry in
     * styleOverrides, so they fall through to an empty base.
     */
    public static final Set hostStyleNames;
    /**
     * Maps a style name to its attribute map. resolveStyle merges these in as defaults, underneath
     * the element's own attributes.
     */
    public static final Map styleOverrides;
    
    static {
        hostStyleNames = SetsKt.setOf(new String[]{"@style/TextAppearance.Material3.BodyLarge", "@style/TextAppearance.Material3.DisplaySmall", "@style/TextAppearance.Material3.TitleLarge", "@style/TextAppearance.Material3.TitleMedium"});
        styleOverrides = MapUtils.mapOf(new KeyValuePair("@style/DashboardIconButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "28dp"), new KeyValuePair("android:layout_height", "28dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:layout_marginStart", "2dp"), new KeyValuePair("android:background", "?attr/selectableItemBackgroundBorderless"), new KeyValuePair("android:padding", "6dp"))), new KeyValuePair("@style/DashboardTopActionButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "48dp"), new KeyValuePair("android:layout_height", "48dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:background", "@drawable/dashboard_top_action_background"), new KeyValuePair("android:padding", "12dp"))), new KeyValuePair("@style/DashboardStatusIcon", MapUtils.mapOf(new KeyValuePair("android:layout_width", "20dp"), new KeyValuePair("android:layout_height", "20dp"), new KeyValuePair("android:contentDescription", "@null"), new KeyValuePair("android:importantForAccessibility", "no"))), new KeyValuePair("@style/MediaControlButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "0dp"), new KeyValuePair("android:layout_weight", "1"), new KeyValuePair("android:layout_height", "56dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:background", "@drawable/media_transport_button_background"), new KeyValuePair("android:padding", "14dp"), new KeyValuePair("app:tint", "?attr/colorOnSurface"))), new KeyValuePair("@style/MediaPrimaryControlButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "0dp"), new KeyValuePair("android:layout_weight", "1"), new KeyValuePair("android:layout_height", "56dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:background", "@drawable/media_transport_primary_button_background"), new KeyValuePair("android:padding", "14dp"), new KeyValuePair("app:tint", "?attr/colorOnPrimary"))), new KeyValuePair("@style/DashboardMediaControlButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "0dp"), new KeyValuePair("android:layout_weight", "1"), new KeyValuePair("android:layout_height", "48dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:background", "@drawable/media_transport_side_button_background"), new KeyValuePair("android:padding", "14dp"), new KeyValuePair("app:tint", "?attr/colorOnSurface"))), new KeyValuePair("@style/DashboardMediaPrimaryControlButton", MapUtils.mapOf(new KeyValuePair("android:layout_width", "0dp"), new KeyValuePair("android:layout_weight", "1"), new KeyValuePair("android:layout_height", "48dp"), new KeyValuePair("android:minWidth", "48dp"), new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:background", "@drawable/media_transport_primary_circle_background"), new KeyValuePair("android:padding", "14dp"), new KeyValuePair("app:tint", "?attr/colorOnPrimary"))), new KeyValuePair("@style/EmptyDisplayPanel", MapUtils.mapOf(new KeyValuePair("android:layout_width", "match_parent"), new KeyValuePair("android:layout_height", "match_parent"), new KeyValuePair("android:background", "@android:color/transparent"), new KeyValuePair("android:gravity", "center"), new KeyValuePair("android:padding", "24dp"))), new KeyValuePair("@style/EmptyDisplayTitle", MapUtils.mapOf(new KeyValuePair("android:layout_width", "wrap_content"), new KeyValuePair("android:layout_height", "wrap_content"), new KeyValuePair("android:textColor", "?attr/colorOnSurfaceVariant"), new KeyValuePair("android:textSize", "14sp"), new KeyValuePair("android:textStyle", "bold"))), new KeyValuePair("@style/CompactTonalButton", MapUtils.mapOf(new KeyValuePair("android:minHeight", "48dp"), new KeyValuePair("android:minWidth", "0dp"), new KeyValuePair("android:background", "@drawable/media_transport_button_background"), new KeyValuePair("android:paddingHorizontal", "14dp"), new KeyValuePair("android:textColor", "?attr/colorOnSurface"), new KeyValuePair("android:textSize", "12sp"))));
    }
    
    public static Map resolveStyle(final LinkedHashMap attributes) {
        final String styleName = (String) attributes.get("style");
        if (styleName == null) {
            // With no style key the caller's own map instance is returned, not a copy. Every other
            // success returns a new map.
            return attributes;
        }
        if (!GltStyles.hostStyleNames.contains(styleName) && !GltStyles.styleOverrides.containsKey(styleName)) {
            // An unknown name yields null rather than the bare attributes.
            Logger2.e("GLT references unavailable host style ".concat(styleName));
            return null;
        }
        final Map styleAttributes = (Map) GltStyles.styleOverrides.get(styleName);
        // Host text styles have no override entry, so they merge over an empty base and come back
        // as a copy of the input.
        final Map styleAttributesHolder = styleAttributes == null ? EmptyMap.INSTANCE : styleAttributes;
        final LinkedHashMap merged = new LinkedHashMap<>(styleAttributesHolder);
        // The style's keys are inserted first, then the element's attributes overwrite them.
        // LinkedHashMap keeps overwritten keys at their original, style-defined position.
        merged.putAll(attributes);
        return merged;
    }
}
