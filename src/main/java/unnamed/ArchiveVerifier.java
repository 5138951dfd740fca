package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compatibility checks of a GLT archive that GltArchiveReader.loadArchive runs after the members
 * and digests passed: verify looks at the manifest against this app and device, findFailure at
 * the parsed home layout against its manifest.
 */
public final class ArchiveVerifier {
    /** The manifest schema and layout engine versions this app reads. */
    public static final int SCHEMA_VERSION = 1;
    public static final int ENGINE_VERSION = 1;

    private ArchiveVerifier() {
    }

    /**
     * appVersion is the app's version code. Gives a ValidArchive without layout, or an
     * InvalidArchive with the reason.
     */
    public static ArchiveResult verify(ManifestSpec manifest, int appVersion) {
        if (manifest.schemaVersion != SCHEMA_VERSION) {
            return new InvalidArchive("unsupported_schema_version");
        }
        if (manifest.engineVersion != ENGINE_VERSION) {
            return new InvalidArchive("unsupported_engine_version");
        }
        if (manifest.themeId == null || manifest.themeId.trim().isEmpty()) {
            return new InvalidArchive("missing_theme_id");
        }
        if (!"standard".equals(manifest.edition) && !"system".equals(manifest.edition)) {
            return new InvalidArchive("unsupported_edition");
        }
        if (!"dashboard".equals(manifest.layoutStyle) && !"compact_dock".equals(manifest.layoutStyle) && !"triple_panel".equals(manifest.layoutStyle)) {
            return new InvalidArchive("unsupported_layout_style");
        }
        if (appVersion < manifest.minAppVersion || (manifest.maxAppVersion != null && appVersion > manifest.maxAppVersion)) {
            return new InvalidArchive("incompatible_app_version");
        }
        if (Build.VERSION.SDK_INT < manifest.minAndroidApi || (manifest.maxAndroidApi != null && Build.VERSION.SDK_INT > manifest.maxAndroidApi)) {
            return new InvalidArchive("incompatible_android_api");
        }
        if (!GltLayoutResolver.VALIDATED_STYLES.containsAll(manifest.components)) {
            return new InvalidArchive("unsupported_component");
        }
        if (!GltLayoutResolver.OPEN_ACTIONS.containsAll(manifest.actions)) {
            return new InvalidArchive("unsupported_action");
        }
        return new ValidArchive(manifest, null);
    }

    /**
     * Null when the layout fits its manifest, else the reason.
     */
    public static String findFailure(ManifestSpec manifest, GltHomeLayout layout) {
        if (!manifest.layoutStyle.equals(layout.layoutStyle)) {
            return "layout_style_mismatch";
        }
        if (!manifest.components.containsAll(layout.componentOrder)) {
            return "undeclared_layout_component";
        }
        return findStyleFailure(layout.template);
    }

    private static String findStyleFailure(TemplateNode node) {
        if (GltStyles.resolveStyle(new LinkedHashMap<>(node.attributes)) == null) {
            return "unavailable_host_style";
        }
        Iterator<TemplateNode> children = node.children.iterator();
        while (children.hasNext()) {
            String failure = findStyleFailure(children.next());
            if (failure != null) {
                return failure;
            }
        }
        return null;
    }
}
