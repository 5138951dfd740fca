/*
 * Maps a layout request to a LayoutPreset, first from the layout's style string and then from the
 * request's edition. resolveLayout picks the expected LayoutStyle plus a standard and a system
 * preset for that style. resolveLayoutForEdition returns one of those presets only when the
 * request's own style equals the expected one. Every mismatch, missing layout or unknown value is
 * logged and yields null.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class GltLayoutResolver {
    public static final Set OPEN_ACTIONS = SetsKt.setOf((Object[]) new String[]{"open_settings", "open_apps", "open_quick_app", "open_map", "open_media"});
    public static final Set VALIDATED_STYLES = SetsKt.setOf((Object[]) new String[]{"clock", "weather", "media", "quick_apps", "map_slot", "media_slot", "tpms"});

    /**
     * For edition "standard" the first preset is returned, and for "system" the second. For
     * example, edition "system" with request style DASHBOARD under layout style "dashboard" gives
     * SYSTEM_DASHBOARD, while request style COMPACT_DOCK there logs a warning and gives null.
     */
    public static LayoutPreset resolveLayoutForEdition(LayoutRequest layoutRequest, LayoutStyle layoutStyle, LayoutPreset layoutPreset, LayoutPreset layoutPreset2) {
        String str = layoutRequest.edition;
        LayoutStyle layoutStyle2 = layoutRequest.style;
        if (str.equals("standard")) {
            if (layoutStyle2 == layoutStyle) {
                return layoutPreset;
            }
            Logger2.warn("Glt layout contract does not match the Standard Home host");
            return null;
        }
        if (str.equals("system")) {
            if (str.equals("system") && layoutStyle2 == layoutStyle) {
                return layoutPreset2;
            }
            Logger2.warn("Glt layout contract does not match the System Home host");
            return null;
        }
        // Any edition other than the two known strings is logged as an error, not a warning.
        Logger2.error("Unsupported Glt edition ".concat(str));
        return null;
    }

    public static LayoutPreset resolveLayout(LayoutRequest layoutRequest) {
        layoutRequest.getClass();
        GltHomeLayout gltHomeLayout = layoutRequest.layout;
        // A request without a layout cannot be classified, so its name is logged and null is
        // returned.
        if (gltHomeLayout == null) {
            Logger2.errorFor(layoutRequest.layoutName, " has no validated Glt renderer layout");
            return null;
        }
        String str = gltHomeLayout.layoutStyle;
        // Switching on hashCode picks a case quickly, and each case still calls equals because
        // distinct strings can share a hash; an unmatched string falls through to the error below.
        switch (str.hashCode()) {
            case -1047860588:
                if (str.equals("dashboard")) {
                    return resolveLayoutForEdition(layoutRequest, LayoutStyle.DASHBOARD, LayoutPreset.STANDARD_DASHBOARD, LayoutPreset.SYSTEM_DASHBOARD);
                }
                break;
            case 113843663:
                if (str.equals("compact_dock")) {
                    return resolveLayoutForEdition(layoutRequest, LayoutStyle.COMPACT_DOCK, LayoutPreset.STANDARD_COMPACT_DOCK, LayoutPreset.SYSTEM_COMPACT_DOCK);
                }
                break;
            case 883899107:
                if (str.equals("triple_panel")) {
                    return resolveLayoutForEdition(layoutRequest, LayoutStyle.TRIPLE_PANEL, LayoutPreset.STANDARD_TRIPLE_PANEL, LayoutPreset.SYSTEM_TRIPLE_PANEL);
                }
                break;
        }
        Logger2.error("Unsupported validated Glt layout style ".concat(str));
        return null;
    }
}
