package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A loaded home theme: what AppUtilities.buildLayoutConfig makes of a validated GLT archive. Several
 * callers reach the same value under another name: variant is edition, id is themeId,
 * layoutStyle and variantId are style, homeLayout is layout, and theme, origin and layoutName
 * are the theme's record (edition, id, version). In the theme registry (AppBridge.allDistinct,
 * findByKey) a theme is the entry keyed by its edition and id.
 */
public final class LayoutRequest extends KeyedEntry {
    public final String edition;
    public final String themeId;
    public final LayoutStyle style;
    public final String version;
    public final LayoutRequirements requirements;
    public final List componentOrder;
    public final Set requiredCapabilities;
    public final Set components;
    public final GltHomeLayout layout;
    public final byte[] lightPreviewImage;
    public final byte[] darkPreviewImage;
    public final Map localizedNames;
    public final Map localizedSummaries;
    public final Map localizedFeatures;

    public final String variant;
    public final String id;
    public final LayoutStyle layoutStyle;
    public final LayoutStyle variantId;
    public final GltHomeLayout homeLayout;
    public final ThemeRecord theme;
    public final ThemeRecord origin;
    public final ThemeRecord layoutName;
    /**
     * The theme's id as the preview reads it: an id containing "dual-map" has a map in its right
     * panel.
     */
    public final String layoutType;

    public LayoutRequest(String edition, String themeId, LayoutStyle style, String version, LayoutRequirements requirements, List componentOrder, Set requiredCapabilities, Set components, GltHomeLayout layout, byte[] lightPreviewImage, byte[] darkPreviewImage, Map localizedNames, Map localizedSummaries, Map localizedFeatures) {
        super(new EntryKey(edition, themeId), null);
        this.edition = edition;
        this.themeId = themeId;
        this.style = style;
        this.version = version;
        this.requirements = requirements;
        this.componentOrder = componentOrder;
        this.requiredCapabilities = requiredCapabilities;
        this.components = components;
        this.layout = layout;
        this.lightPreviewImage = lightPreviewImage;
        this.darkPreviewImage = darkPreviewImage;
        this.localizedNames = localizedNames;
        this.localizedSummaries = localizedSummaries;
        this.localizedFeatures = localizedFeatures;
        this.variant = edition;
        this.id = themeId;
        this.layoutStyle = style;
        this.variantId = style;
        this.homeLayout = layout;
        ThemeRecord record = new ThemeRecord(edition, themeId, version);
        this.theme = record;
        this.origin = record;
        this.layoutName = record;
        this.layoutType = themeId;
    }

    @Override
    public String toString() {
        return "LayoutRequest(edition=" + this.edition + ", themeId=" + this.themeId + ", style=" + this.style + ", version=" + this.version + ")";
    }
}
