/*
 * An immutable value holding every manifest field of a theme. The constructor stores each argument
 * as given, with no checks and no copies, so the sets, list and maps are the caller's own objects
 * and change if the caller changes them. The primitive int fields can never be null; the boxed and
 * reference fields can.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * The manifest.json of a GLT archive, as parsed by GltArchiveReader.parseManifest. Nullable:
 * maxAppVersion, maxAndroidApi and the optional fields (previews, names, descriptions, features).
 */
public final class ManifestSpec {
    public final int schemaVersion;
    public final int engineVersion;
    public final String themeId;
    public final String version;
    public final String edition;
    public final String layoutStyle;
    public final int minAppVersion;
    /**
     * Boxed, unlike minAppVersion, so it can be null. Any comparison that unboxes it must test for
     * null first, or it throws NullPointerException.
     */
    public final Integer maxAppVersion;
    public final int minAndroidApi;
    /**
     * Boxed for the same reason as maxAppVersion, so it needs the same null test before unboxing.
     */
    public final Integer maxAndroidApi;
    public final String displayScope;
    public final String entryLayout;
    public final Set<String> requiredCapabilities;
    public final Set<String> components;
    public final Set<String> bindings;
    public final Set<String> actions;
    public final ArrayList<AssetDescriptor> assets;
    public final String entryLayoutSha256;
    public final String previewAsset;
    public final String previewDarkAsset;
    public final Map<String, String> displayName;
    public final Map<String, String> description;
    public final Map<String, Object> features;

    /**
     * The collection parameters are raw types, so assigning them to the generic fields is
     * unchecked. An element of the wrong type is not caught here; it fails with ClassCastException
     * only when it is read through the typed field.
     */
    public ManifestSpec(int schemaVersion, int engineVersion, String themeId, String version, String edition, String layoutStyle, int minAppVersion, Integer maxAppVersion, int minAndroidApi, Integer maxAndroidApi, String displayScope, String entryLayout, Set requiredCapabilities, Set components, Set bindings, Set actions, ArrayList assets, String entryLayoutSha256, String previewAsset, String previewDarkAsset, Map displayName, Map description, Map features) {
        this.schemaVersion = schemaVersion;
        this.engineVersion = engineVersion;
        this.themeId = themeId;
        this.version = version;
        this.edition = edition;
        this.layoutStyle = layoutStyle;
        this.minAppVersion = minAppVersion;
        this.maxAppVersion = maxAppVersion;
        this.minAndroidApi = minAndroidApi;
        this.maxAndroidApi = maxAndroidApi;
        this.displayScope = displayScope;
        this.entryLayout = entryLayout;
        this.requiredCapabilities = requiredCapabilities;
        this.components = components;
        this.bindings = bindings;
        this.actions = actions;
        this.assets = assets;
        this.entryLayoutSha256 = entryLayoutSha256;
        this.previewAsset = previewAsset;
        this.previewDarkAsset = previewDarkAsset;
        this.displayName = displayName;
        this.description = description;
        this.features = features;
    }

    @Override
    public String toString() {
        // Prints only four identifying fields. Two manifests that differ only in versions, assets
        // or capabilities therefore print the same text.
        return "ManifestSpec(themeId=" + this.themeId + ", version=" + this.version + ", edition=" + this.edition + ", layoutStyle=" + this.layoutStyle + ")";
    }
}
