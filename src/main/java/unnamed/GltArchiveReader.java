/*
 * Loads a ZIP theme archive into a checked manifest plus home layout, or into an InvalidArchive
 * that carries a short reason code. loadArchive reads the archive bytes up to a cap and scans them
 * for symbolic-link entries. It then unpacks the members into a name-to-bytes map under size,
 * count and expansion limits. Next it parses manifest.json with parseManifest, requires the member
 * set and digests to match that manifest, and parses the entry layout through parseHomeLayout,
 * which walks the template tree recursively with parseTemplateNode and one shared TemplateBudget.
 * Any Throwable raised along this path is turned into an InvalidArchive whose reason is the
 * exception message.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Holds only static members: allow-lists, patterns and stateless parsing helpers, so every call
 * works only on its own arguments and the shared constant sets.
 */
public final class GltArchiveReader {
    /**
     * Keys that a manifest object must contain; parseManifest refuses a manifest that lacks any of
     * them.
     */
    public static final Set<String> MANIFEST_FIELDS = SetsKt.setOf(new String[]{"schema_version", "engine_version", "theme_id", "version", "edition", "layout_style", "min_app_version", "max_app_version", "min_android_api", "max_android_api", "display_scope", "entry_layout", "required_capabilities", "components", "bindings", "actions", "assets", "entry_layout_sha256"});
    /**
     * The only extra keys a manifest may carry beyond MANIFEST_FIELDS; any other extra key makes
     * parseManifest report unknown_or_missing_manifest_field.
     */
    public static final Set<String> OPTIONAL_MANIFEST_FIELDS = SetsKt.setOf(new String[]{"preview_asset", "preview_dark_asset", "display_name", "description", "features"});
    /**
     * An asset descriptor's key set must equal this exactly, so a descriptor with an added or
     * missing key is refused.
     */
    public static final Set<String> ASSET_FIELDS = SetsKt.setOf(new String[]{"path", "sha256"});
    /**
     * A home layout object's key set must equal this exactly; no optional keys are allowed.
     */
    public static final Set<String> HOME_LAYOUT_FIELDS = SetsKt.setOf(new String[]{"layout_style", "component_order", "template_source_sha256", "template"});
    /**
     * Each template node must have exactly these keys, even when attributes or children are empty.
     */
    public static final Set<String> TEMPLATE_NODE_FIELDS = SetsKt.setOf(new String[]{"type", "attributes", "children"});
    /**
     * Allow-list of view type names that a template node's type must match exactly; fully
     * qualified names count only as written here.
     */
    public static final Set<String> TEMPLATE_TYPES = SetsKt.setOf(new String[]{"LinearLayout", "FrameLayout", "GridLayout", "HorizontalScrollView", "ImageButton", "ImageView", "ScrollView", "SeekBar", "SurfaceView", "TextView", "View", "Button", "com.google.android.material.imageview.ShapeableImageView", "androidx.constraintlayout.widget.ConstraintLayout"});
    /**
     * Allow-list of attribute keys for template nodes; keys are matched with their namespace
     * prefix included, so a bare "text" is refused and only "android:text" is accepted.
     */
    public static final Set<String> TEMPLATE_ATTRIBUTES = SetsKt.setOf(new String[]{"android:alignmentMode", "android:alpha", "android:background", "android:baselineAligned", "android:clickable", "android:clipChildren", "android:clipToOutline", "android:clipToPadding", "android:columnCount", "android:contentDescription", "android:ellipsize", "android:fillViewport", "android:focusable", "android:focusableInTouchMode", "android:gravity", "android:id", "android:importantForAccessibility", "android:layout_gravity", "android:layout_height", "android:layout_margin", "android:layout_marginBottom", "android:layout_marginEnd", "android:layout_marginHorizontal", "android:layout_marginStart", "android:layout_marginTop", "android:layout_weight", "android:layout_width", "android:enabled", "android:marqueeRepeatLimit", "android:maxLines", "android:maxWidth", "android:minHeight", "android:minWidth", "android:orientation", "android:overScrollMode", "android:padding", "android:paddingBottom", "android:paddingEnd", "android:paddingHorizontal", "android:paddingStart", "android:paddingTop", "android:paddingVertical", "android:rowCount", "android:scaleType", "android:scrollbars", "android:scrollHorizontally", "android:singleLine", "android:src", "android:text", "android:textAppearance", "android:textColor", "android:textSize", "android:textStyle", "android:useDefaultMargins", "android:visibility", "android:weightSum", "app:autoSizeMaxTextSize", "app:autoSizeMinTextSize", "app:autoSizeStepGranularity", "app:autoSizeTextType", "app:gltAnimation", "app:gltBackgroundLight", "app:gltBackgroundDark", "app:layout_constraintBottom_toBottomOf", "app:layout_constraintBottom_toTopOf", "app:layout_constraintEnd_toEndOf", "app:layout_constraintEnd_toStartOf", "app:layout_constraintStart_toEndOf", "app:layout_constraintStart_toStartOf", "app:layout_constraintTop_toBottomOf", "app:layout_constraintTop_toTopOf", "app:shapeAppearanceOverlay", "app:strokeColor", "app:strokeWidth", "app:tint", "style"});

    /**
     * Matches exactly 64 lowercase hex characters, which is the form sha256Hex produces; an
     * uppercase digest does not match.
     */
    public static final Regex SHA256_PATTERN = new Regex("^[0-9a-f]{64}$");
    public static final Regex STYLE_REFERENCE_PATTERN = new Regex("^@style/[A-Za-z][A-Za-z0-9_.]*$");

    /**
     * Decodes the bytes as UTF-8 JSON and builds a GltHomeLayout, checking the key set, the
     * component order, the 64-hex source digest and the template tree in that order. Each failure
     * calls Failures.invalidContent with a reason code and then returns null. The result's asset
     * map is empty; loadArchive rebuilds the layout with the real asset bytes.
     */
    public static GltHomeLayout parseHomeLayout(byte[] bytes) {
        JsonObject root = JsonParser.parseString(new String(bytes, Charsets.UTF_8)).getAsJsonObject();
        Map members = root.asMap();
        Set entries = members.entrySet();
        ArrayList keys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            keys.add((String) entry.getKey());
        }
        // Compares the whole key set with equals, so one extra key such as "assets" fails just as
        // a missing key does.
        if (!CollectionsKt.toSet(keys).equals(HOME_LAYOUT_FIELDS)) {
            Failures.invalidContent("unknown_or_missing_home_layout_field");
            return null;
        }
        JsonElement styleElement = root.get("layout_style");
        String layoutStyle = styleElement != null ? styleElement.getAsString() : null;
        if (layoutStyle == null) {
            Failures.invalidContent("missing_layout_style");
            return null;
        }
        // The cast throws ClassCastException when component_order is present but is not a JSON
        // array; inside loadArchive that exception's message becomes the InvalidArchive reason.
        JsonArray orderArray = (JsonArray) members.get("component_order");
        if (orderArray == null) {
            Failures.invalidContent("missing_component_order");
            return null;
        }
        ArrayList componentOrder = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(orderArray));
        List orderElements = orderArray.asList();
        int size = orderElements.size();
        // Keeps array order, so component_order ["clock", "clock"] stays a two-item list;
        // duplicates are not removed here.
        for (int index = 0; index < size; index++) {
            componentOrder.add(((JsonElement) orderElements.get(index)).getAsString());
        }
        JsonElement sourceShaElement = root.get("template_source_sha256");
        String templateSourceSha256 = sourceShaElement != null ? sourceShaElement.getAsString() : null;
        if (templateSourceSha256 == null) {
            Failures.invalidContent("missing_template_source_sha256");
            return null;
        }
        // A digest of 63 characters, or one with uppercase letters, is refused here even though it
        // may name a real hash.
        if (!SHA256_PATTERN.matches(templateSourceSha256)) {
            Failures.invalidContent("invalid_template_source_sha256");
            return null;
        }
        JsonElement templateElement = root.get("template");
        if (templateElement != null) {
            // The root template node starts at depth 1, and a fresh TemplateBudget is created so
            // that the node limit counts only this layout's tree.
            return new GltHomeLayout(layoutStyle, componentOrder, templateSourceSha256, parseTemplateNode(templateElement, 1, new TemplateBudget()), MapsKt.emptyMap());
        }
        Failures.invalidContent("missing_template");
        return null;
    }

    /**
     * Parses UTF-8 JSON into a ManifestSpec. Every key in MANIFEST_FIELDS must be present, and
     * extra keys may only come from OPTIONAL_MANIFEST_FIELDS. Scalar fields are read through the
     * getXField helpers, the assets array is read as exact path/sha256 descriptors, and features
     * are normalized into a map of lists. On a failure it calls Failures.invalidContent with a
     * reason and then returns null.
     */
    public static ManifestSpec parseManifest(byte[] bytes) {
        Charset charset = Charsets.UTF_8;
        JsonObject root = JsonParser.parseString(new String(bytes, charset)).getAsJsonObject();
        Map members = root.asMap();
        Set entries = members.entrySet();
        ArrayList keys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            keys.add((String) entry.getKey());
        }
        Set keySet = CollectionsKt.toSet(keys);
        // Missing required keys fall through to the final unknown_or_missing_manifest_field
        // report; only when all of them are present are the extra keys checked one by one against
        // the optional set.
        if (keySet.containsAll(MANIFEST_FIELDS)) {
            Set extraFields = SetsKt.minus(keySet, MANIFEST_FIELDS);
            if (!extraFields.isEmpty()) {
                for (String field : (Set<String>) extraFields) {
                    if (!OPTIONAL_MANIFEST_FIELDS.contains(field)) {
                        Failures.invalidContent("unknown_or_missing_manifest_field");
                        return null;
                    }
                }
            }
            JsonElement previewElement = root.get("preview_asset");
            // A JsonNull element counts the same as an absent field, which gives null.
            JsonElement previewValue = (previewElement == null || (previewElement instanceof JsonNull)) ? null : previewElement;
            String previewAsset = previewValue != null ? previewValue.getAsString() : null;
            JsonElement previewDarkElement = root.get("preview_dark_asset");
            JsonElement previewDarkValue = (previewDarkElement == null || (previewDarkElement instanceof JsonNull)) ? null : previewDarkElement;
            String previewDarkAsset = previewDarkValue != null ? previewDarkValue.getAsString() : null;
            int schemaVersion = getIntField(root, "schema_version");
            int engineVersion = getIntField(root, "engine_version");
            String themeId = getStringField(root, "theme_id");
            String version = getStringField(root, "version");
            String edition = getStringField(root, "edition");
            String layoutStyle = getStringField(root, "layout_style");
            int minAppVersion = getIntField(root, "min_app_version");
            // max_app_version must exist as a key because it is in MANIFEST_FIELDS, but a JSON
            // null value is allowed and gives a null Integer, meaning no upper bound is stored.
            JsonElement maxAppElement = root.get("max_app_version");
            JsonElement maxAppValue = (maxAppElement == null || (maxAppElement instanceof JsonNull)) ? null : maxAppElement;
            Integer maxAppVersion = maxAppValue != null ? Integer.valueOf(maxAppValue.getAsInt()) : null;
            int minAndroidApi = getIntField(root, "min_android_api");
            JsonElement maxApiElement = root.get("max_android_api");
            JsonElement maxApiValue = (maxApiElement == null || (maxApiElement instanceof JsonNull)) ? null : maxApiElement;
            Integer maxAndroidApi = maxApiValue != null ? Integer.valueOf(maxApiValue.getAsInt()) : null;
            String displayScope = getStringField(root, "display_scope");
            String entryLayout = getStringField(root, "entry_layout");
            // Each of these four arrays is reduced to a set, so repeated capability or component
            // names collapse.
            Set requiredCapabilities = getStringSetField(root, "required_capabilities");
            Set components = getStringSetField(root, "components");
            Set bindings = getStringSetField(root, "bindings");
            Set actions = getStringSetField(root, "actions");
            // A missing assets key is already caught by the required-field check above, so this
            // branch is reached only if the map lookup still yields null; a non-array value throws
            // ClassCastException at the cast.
            JsonArray assetArray = (JsonArray) members.get("assets");
            if (assetArray == null) {
                Failures.invalidContent("missing_assets");
                return null;
            }
            ArrayList assets = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(assetArray));
            List assetElements = assetArray.asList();
            int size = assetElements.size();
            for (int index = 0; index < size; index++) {
                JsonObject assetObject = ((JsonElement) assetElements.get(index)).getAsJsonObject();
                Set assetEntries = assetObject.entrySet();
                ArrayList assetKeys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(assetEntries));
                Iterator iterator = assetEntries.iterator();
                while (iterator.hasNext()) {
                    assetKeys.add((String) ((Map.Entry) iterator.next()).getKey());
                }
                // For example, {"path": "assets/a.png", "sha256": "...", "size": 3} fails because
                // of the extra size key.
                if (!CollectionsKt.toSet(assetKeys).equals(ASSET_FIELDS)) {
                    Failures.invalidContent("invalid_asset_descriptor");
                    return null;
                }
                JsonElement pathElement = assetObject.get("path");
                String path = pathElement != null ? pathElement.getAsString() : null;
                if (path == null) {
                    Failures.invalidContent("missing_asset_path");
                    return null;
                }
                JsonElement shaElement = assetObject.get("sha256");
                String sha256 = shaElement != null ? shaElement.getAsString() : null;
                if (sha256 == null) {
                    Failures.invalidContent("missing_asset_sha256");
                    return null;
                }
                // Paths and digests are taken as written here; the path prefix and safety checks
                // and the digest comparison happen later in loadArchive.
                assets.add(new AssetDescriptor(path, sha256));
            }
            String entryLayoutSha256 = getStringField(root, "entry_layout_sha256");
            Map displayName = getStringMapField(root, "display_name");
            Map description = getStringMapField(root, "description");
            JsonElement featuresElement = root.get("features");
            JsonElement featuresValue = (featuresElement == null || (featuresElement instanceof JsonNull)) ? null : featuresElement;
            Map features;
            // An absent or null features value stays null, an object becomes name to string-list,
            // an array becomes a single "default" entry, and a plain string or number is refused
            // as invalid_features.
            if (featuresValue == null) {
                features = null;
            } else if (featuresValue instanceof JsonObject) {
                Set featureEntries = featuresValue.getAsJsonObject().entrySet();
                int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(featureEntries));
                // The initial capacity never drops below 16, so small objects still get a table of
                // the default size.
                if (capacity < 16) {
                    capacity = 16;
                }
                features = new LinkedHashMap<>(capacity);
                Iterator iterator = featureEntries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object key = entry.getKey();
                    // Every feature value must be an array; for {"dark": "on"} getAsJsonArray
                    // throws instead of producing a list.
                    JsonArray valueArray = ((JsonElement) entry.getValue()).getAsJsonArray();
                    ArrayList values = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(valueArray));
                    List valueElements = valueArray.asList();
                    int valueCount = valueElements.size();
                    for (int index = 0; index < valueCount; index++) {
                        values.add(((JsonElement) valueElements.get(index)).getAsString());
                    }
                    features.put(key, values);
                }
            } else {
                if (!(featuresValue instanceof JsonArray)) {
                    Failures.invalidContent("invalid_features");
                    return null;
                }
                JsonArray valueArray = featuresValue.getAsJsonArray();
                ArrayList values = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(valueArray));
                List valueElements = valueArray.asList();
                int valueCount = valueElements.size();
                for (int index = 0; index < valueCount; index++) {
                    values.add(((JsonElement) valueElements.get(index)).getAsString());
                }
                // For example, "features": ["a", "b"] becomes {"default": ["a", "b"]}, which has
                // the same shape as the object form.
                features = Collections.singletonMap("default", values);
            }
            // Preview assets, display name, description and features may be null here; all the
            // other values come from required keys.
            return new ManifestSpec(schemaVersion, engineVersion, themeId, version, edition, layoutStyle, minAppVersion, maxAppVersion, minAndroidApi, maxAndroidApi, displayScope, entryLayout, requiredCapabilities, components, bindings, actions, assets, entryLayoutSha256, previewAsset, previewDarkAsset, displayName, description, features);
        }
        Failures.invalidContent("unknown_or_missing_manifest_field");
        return null;
    }

    /**
     * Reads a required integer field with Gson's getAsInt, so a numeric string such as "3" is also
     * accepted as 3.
     */
    public static final int getIntField(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element != null) {
            return element.getAsInt();
        }
        // When the field is absent, Failures.invalidContent receives "missing_<name>", such as
        // "missing_schema_version", and the caller gets 0.
        Failures.invalidContent("missing_".concat(name));
        return 0;
    }

    /**
     * Used for localized text fields such as display_name and description, where either an object
     * of strings or one plain string is allowed.
     */
    public static final Map getStringMapField(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // An object yields a map of its string values, and a JsonPrimitive value yields a one-entry map
        // under "default". A missing field or a JsonNull value returns null.
        if (element != null && !(element instanceof JsonNull)) {
            if (element instanceof JsonObject) {
                Set entries = element.getAsJsonObject().entrySet();
                int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(entries));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap<>(capacity);
                for (Map.Entry entry : (Set<Map.Entry>) entries) {
                    map.put(entry.getKey(), ((JsonElement) entry.getValue()).getAsString());
                }
                return map;
            }
            if (element instanceof JsonPrimitive) {
                return Collections.singletonMap("default", element.getAsString());
            }
            // An array value reports invalid_<name>, for example invalid_description, and
            // execution then reaches the null return below.
            Failures.invalidContent("invalid_".concat(name));
        }
        return null;
    }

    /**
     * A missing field reports missing_<name>, for example missing_theme_id, and then returns null.
     */
    public static final String getStringField(JsonObject object, String name) {
        JsonElement element = object.get(name);
        String value = element != null ? element.getAsString() : null;
        if (value != null) {
            return value;
        }
        Failures.invalidContent("missing_".concat(name));
        return null;
    }

    /**
     * The cast throws ClassCastException when the field is present but is not an array, for
     * example "components": "clock".
     */
    public static final Set getStringSetField(JsonObject object, String name) {
        JsonArray array = (JsonArray) object.get(name);
        if (array == null) {
            Failures.invalidContent("missing_".concat(name));
            return null;
        }
        ArrayList values = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(array));
        List elements = array.asList();
        int size = elements.size();
        for (int index = 0; index < size; index++) {
            values.add(((JsonElement) elements.get(index)).getAsString());
        }
        // Duplicates collapse here, so ["a", "a", "b"] yields the two-element set {a, b};
        // iteration order follows first appearance.
        return CollectionsKt.toSet(values);
    }

    /**
     * Recursively builds one TemplateNode and its subtree. Limits are checked first, then the
     * exact key set, the type allow-list, each attribute, and finally each child at depth + 1. The
     * same budget object is passed to every recursive call, so the node count covers the whole
     * tree and not just one branch.
     */
    public static TemplateNode parseTemplateNode(JsonElement element, int depth, TemplateBudget budget) {
        // With the root at depth 1, at most 16 levels of nesting are allowed; a node at depth 17
        // is refused.
        if (depth > 16) {
            Failures.invalidContent("maximum_template_depth");
            return null;
        }
        // The count is increased before the node's fields are checked, so a node that later fails
        // still uses up budget; the 257th node in the whole tree is refused.
        if (++budget.nodeCount > 256) {
            Failures.invalidContent("maximum_template_nodes");
            return null;
        }
        JsonObject node = element.getAsJsonObject();
        Map members = node.asMap();
        Set entries = members.entrySet();
        ArrayList keys = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            keys.add((String) entry.getKey());
        }
        // Exact set equality means attributes and children must appear even when they are empty
        // ({} and []).
        if (!CollectionsKt.toSet(keys).equals(TEMPLATE_NODE_FIELDS)) {
            Failures.invalidContent("invalid_template_node_fields");
            return null;
        }
        JsonElement typeElement = node.get("type");
        String type = typeElement != null ? typeElement.getAsString() : null;
        if (type == null) {
            Failures.invalidContent("missing_template_type");
            return null;
        }
        if (!TEMPLATE_TYPES.contains(type)) {
            Failures.invalidContent("unsupported_template_type");
            return null;
        }
        // The cast throws ClassCastException when attributes is not an object; a missing key has
        // already failed the exact-key check above.
        JsonObject attributesObject = (JsonObject) members.get("attributes");
        if (attributesObject == null) {
            Failures.invalidContent("missing_template_attributes");
            return null;
        }
        Set attributeEntries = attributesObject.entrySet();
        int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(attributeEntries));
        if (capacity < 16) {
            capacity = 16;
        }
        // A LinkedHashMap keeps the attributes in JSON order when they are later applied.
        LinkedHashMap attributes = new LinkedHashMap<>(capacity);
        for (Map.Entry entry : (Set<Map.Entry>) attributeEntries) {
            String key = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            if (!TEMPLATE_ATTRIBUTES.contains(key)) {
                Failures.invalidContent("unsupported_template_attribute");
                return null;
            }
            String attributeValue = value.getAsString();
            // The limit counts UTF-16 chars of the string form: a 256-char value is accepted and a
            // 257-char value is refused.
            if (attributeValue.length() > 256) {
                Failures.invalidContent("template_attribute_too_long");
                return null;
            }
            // "pulse" is the only animation value accepted, and the comparison is case-sensitive,
            // so "Pulse" is refused.
            if (Intrinsics.areEqual(key, "app:gltAnimation") && !attributeValue.equals("pulse")) {
                Failures.invalidContent("unsupported_template_animation");
                return null;
            }
            // A style must reference an @style resource by name; a value such as "?attr/x" or
            // "@style/1x" fails the pattern.
            if (Intrinsics.areEqual(key, "style") && !STYLE_REFERENCE_PATTERN.matches(attributeValue)) {
                Failures.invalidContent("invalid_host_style_reference");
                return null;
            }
            attributes.put(key, attributeValue);
        }
        JsonArray childArray = (JsonArray) members.get("children");
        if (childArray == null) {
            Failures.invalidContent("missing_template_children");
            return null;
        }
        ArrayList children = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(childArray));
        List childElements = childArray.asList();
        int size = childElements.size();
        // Children are parsed in array order, so a depth or budget failure in an early child is
        // reported before any later sibling is read.
        for (int index = 0; index < size; index++) {
            children.add(parseTemplateNode((JsonElement) childElements.get(index), depth + 1, budget));
        }
        return new TemplateNode(type, attributes, children);
    }

    /**
     * Reads two bytes as a little-endian unsigned 16-bit value; for example, bytes 0x50 and 0x4B
     * give 0x4B50 (19280). The caller needs offset + 1 to be inside the array.
     */
    public static int readUnsignedShort(byte[] bytes, int offset) {
        return (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8);
    }

    /**
     * Checks a member or asset name for use as a relative archive path using '/' separators only.
     */
    public static boolean isSafeArchivePath(String path) {
        // A path is refused when it is blank, when it starts with '/', or when it contains
        // a backslash anywhere.
        if (StringsKt.isBlank(path) || (path.length() > 0 && path.charAt(0) == '/')) {
            return false;
        }
        if (StringsKt.contains(path, "\\", false)) {
            return false;
        }
        // Splitting on '/' keeps empty parts, so "a//b" and "a/" each contain a blank part and are
        // refused below.
        Iterable parts = (Iterable) StringsKt.split(path, new char[]{'/'}, false, 0);
        if ((parts instanceof Collection) && ((Collection) parts).isEmpty()) {
            return true;
        }
        for (String part : (Iterable<String>) parts) {
            // Each '/'-separated part is checked, so "assets/../manifest.json" is refused, as is
            // any blank part.
            if (Intrinsics.areEqual(part, "..") || StringsKt.isBlank(part)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads and checks a theme archive, returning ValidArchive only when every check passes. Each
     * failure is raised as an exception whose message is a reason code, and the catch at the end
     * turns it into an InvalidArchive, so callers get a result instead of an exception.
     */
    public static ArchiveResult loadArchive(AssetSource source, InputStream input, int maximumArchiveBytes) {
        try {
            // The read is capped at 1048576 bytes (1 MiB), whatever maximumArchiveBytes is; a
            // larger stream is reported as archive_member_too_large by readLimited.
            byte[] archiveBytes = readLimited(input, 1048576);
            // Walk the central directory headers (PK\1\2) and reject Unix symbolic links.
            int offset = 0;
            // The fixed part of a central directory header is 46 bytes, so a header is read only
            // when all 46 bytes fit in the array.
            while (offset + 46 <= archiveBytes.length) {
                // Two little-endian shorts are joined into one 32-bit value and compared with the
                // central-directory signature; at any position where the signature does not match,
                // the scan moves on by one byte.
                if ((readUnsignedShort(archiveBytes, offset) | (readUnsignedShort(archiveBytes, offset + 2) << 16)) != 33639248) {
                    offset++;
                    continue;
                }
                // In a ZIP central directory header, the high byte of version-made-by gives the
                // host system; the value 3 is Unix, where the external attributes hold a file
                // mode.
                int hostSystem = archiveBytes[offset + 5] & 255;
                int nameLength = readUnsignedShort(archiveBytes, offset + 28);
                int extraLength = readUnsignedShort(archiveBytes, offset + 30);
                int commentLength = readUnsignedShort(archiveBytes, offset + 32);
                // The upper 16 bits of the external attributes at offset 38 are the Unix mode;
                // masking with 0xF000 leaves the file-type bits, and 0xA000 (40960) marks a
                // symbolic link.
                int fileType = ((readUnsignedShort(archiveBytes, offset + 38) | (readUnsignedShort(archiveBytes, offset + 40) << 16)) >>> 16) & 61440;
                if (hostSystem == 3 && fileType == 40960) {
                    throw new IllegalStateException("symbolic_link_entry");
                }
                // Skips the fixed header and its variable fields; an entry with a 12-byte name, no
                // extra field and no comment moves the offset by 58.
                offset += 46 + nameLength + extraLength + commentLength;
            }
            sha256Hex(archiveBytes);
            // A DOWNLOADED source stops here with reason download_signature_not_configured, so
            // only other sources reach member extraction.
            if (source == AssetSource.DOWNLOADED) {
                throw new IllegalStateException("download_signature_not_configured");
            }
            LinkedHashMap members = new LinkedHashMap<>();
            // Members are unpacked from the in-memory copy, so the same bytes that were scanned
            // for links are the ones extracted.
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new ByteArrayInputStream(archiveBytes), 8192));
            int totalBytes = 0;
            try {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    if (nextEntry.isDirectory()) {
                        throw new IllegalStateException("directory_entry_not_allowed");
                    }
                    // The check runs before the current entry is stored, so at most 16 members are
                    // kept and a 17th entry is refused.
                    if (members.size() >= 16) {
                        throw new IllegalStateException("too_many_entries");
                    }
                    if (!isSafeArchivePath(nextEntry.getName())) {
                        throw new IllegalStateException("unsafe_archive_path");
                    }
                    if (members.containsKey(nextEntry.getName())) {
                        throw new IllegalStateException("duplicate_archive_member");
                    }
                    // Each member may reach 524288 bytes (512 KiB), and the running total across
                    // all members may reach 786432 bytes (768 KiB).
                    byte[] memberBytes = readLimited(zipInputStream, 524288);
                    totalBytes += memberBytes.length;
                    if (totalBytes > 786432) {
                        throw new IllegalStateException("archive_uncompressed_too_large");
                    }
                    // The compressed size has to be known and positive for the ratio check below;
                    // an entry that does not report one is refused.
                    if (nextEntry.getCompressedSize() <= 0L) {
                        throw new IllegalStateException("missing_archive_compressed_size");
                    }
                    // The uncompressed size may be at most 100 times the compressed size; a member
                    // stored in 1000 compressed bytes may expand to 100000 bytes but not 100001.
                    if (memberBytes.length > nextEntry.getCompressedSize() * 100L) {
                        throw new IllegalStateException("archive_expansion_ratio_exceeded");
                    }
                    members.put(nextEntry.getName(), memberBytes);
                    zipInputStream.closeEntry();
                }
            } catch (Throwable t) {
                // On any failure the stream is closed with the original exception kept as primary
                // and then rethrown, so the outer catch still sees the original reason code.
                CloseableExtensionsKt.closeFinally(zipInputStream, t);
                throw t;
            }
            zipInputStream.close();
            // MapsKt.getValue throws when manifest.json is missing, and that exception's message
            // becomes the InvalidArchive reason.
            ManifestSpec manifest = parseManifest((byte[]) MapsKt.getValue(members, "manifest.json"));
            ArrayList<AssetDescriptor> assets = manifest.assets;
            String entryLayout = manifest.entryLayout;
            if (!members.containsKey(entryLayout)) {
                throw new IllegalStateException("entry_layout_missing");
            }
            if (!assets.isEmpty()) {
                for (AssetDescriptor asset : assets) {
                    // Every declared asset must sit under "assets/" and pass the path checks, so
                    // "assets/../manifest.json" is refused even though its prefix matches.
                    if (!StringsKt.startsWith(asset.path, "assets/", false) || !isSafeArchivePath(asset.path)) {
                        throw new IllegalStateException("unsafe_asset_path");
                    }
                }
            }
            Set fixedMembers = SetsKt.setOf(new String[]{"manifest.json", entryLayout});
            ArrayList assetPaths = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(assets));
            for (AssetDescriptor asset : assets) {
                assetPaths.add(asset.path);
            }
            // The archive must contain exactly manifest.json, the entry layout and the declared
            // assets; for example, with entry layout "home.json" and one asset "assets/a.png", any
            // fourth member fails.
            Set expectedMembers = SetsKt.plus(fixedMembers, assetPaths);
            if (!Intrinsics.areEqual(members.keySet(), expectedMembers)) {
                throw new IllegalStateException("unexpected_archive_members");
            }
            // Comparisons are exact string equality with lowercase hex from sha256Hex, so a
            // manifest digest written in uppercase never matches.
            if (!sha256Hex((byte[]) MapsKt.getValue(members, entryLayout)).equals(manifest.entryLayoutSha256)) {
                throw new IllegalStateException("entry_layout_digest_mismatch");
            }
            for (AssetDescriptor asset : assets) {
                if (!sha256Hex((byte[]) MapsKt.getValue(members, asset.path)).equals(asset.sha256)) {
                    throw new IllegalStateException("asset_digest_mismatch");
                }
            }
            int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(assets));
            if (capacity < 16) {
                capacity = 16;
            }
            // The asset map keeps manifest order and holds only the declared asset paths, not
            // manifest.json or the layout.
            Map assetBytes = new LinkedHashMap<>(capacity);
            for (AssetDescriptor asset : assets) {
                assetBytes.put(asset.path, MapsKt.getValue(members, asset.path));
            }
            GltHomeLayout parsedLayout = parseHomeLayout((byte[]) MapsKt.getValue(members, entryLayout));
            // Rebuilds the parsed layout with the real asset bytes, because parseHomeLayout always
            // stores an empty asset map.
            GltHomeLayout homeLayout = new GltHomeLayout(parsedLayout.layoutStyle, parsedLayout.componentOrder, parsedLayout.templateSourceSha256, parsedLayout.template, assetBytes);
            // Every asset referenced by the template must be declared in the manifest.
            AssetReferenceIterator assetReferences = new AssetReferenceIterator();
            // The sequence and the iterator are linked to each other in both directions before the
            // first hasNext call.
            TemplateAssetReferences referenceSequence = new TemplateAssetReferences(homeLayout, assetReferences);
            referenceSequence.scope = assetReferences;
            assetReferences.references = referenceSequence;
            while (assetReferences.hasNext()) {
                if (!assetBytes.containsKey((String) assetReferences.next())) {
                    throw new IllegalStateException("undeclared_template_asset");
                }
            }
            // A verification result of ValidArchive only allows the layout check to run; a
            // non-null failure string from findFailure becomes the reason.
            ArchiveResult verification = ArchiveVerifier.verify(manifest, maximumArchiveBytes);
            if (verification instanceof ValidArchive) {
                String failure = ArchiveVerifier.findFailure(manifest, homeLayout);
                if (failure != null) {
                    throw new IllegalStateException(failure.toString());
                }
                return new ValidArchive(manifest, homeLayout);
            }
            // The InvalidArchive reason is rethrown so that it reaches the shared catch, which
            // wraps the same message in a new InvalidArchive.
            if (verification instanceof InvalidArchive) {
                throw new IllegalStateException(((InvalidArchive) verification).reason.toString());
            }
            throw new kotlin.NoWhenBranchMatchedException();
        } catch (Throwable e) {
            String message = e.getMessage();
            if (message == null) {
                message = "invalid_glt_archive";
            }
            return new InvalidArchive(message);
        }
    }

    /**
     * Reads the stream to its end into memory in 8192-byte chunks. A total of exactly limit bytes
     * is accepted, and any larger total reports archive_member_too_large before the extra chunk is
     * stored.
     */
    public static byte[] readLimited(InputStream input, int limit) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (true) {
            int read = input.read(buffer);
            if (read <= 0) {
                return byteArrayOutputStream.toByteArray();
            }
            // The check runs before the write, so with limit 524288 sixty-four full 8192-byte
            // reads pass, and any further byte fails.
            if (byteArrayOutputStream.size() + read > limit) {
                Failures.invalidContent("archive_member_too_large");
                return null;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    /**
     * Returns the SHA-256 digest of bytes as lowercase hex, always 64 characters long for the
     * 32-byte digest.
     */
    public static String sha256Hex(byte[] bytes) throws IOException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x on a Byte formats negative values as unsigned, so the byte -1 gives "ff" and 10
            // gives "0a", keeping every byte at two characters.
            sb.append(String.format("%02x", Byte.valueOf(b)));
        }
        return sb.toString();
    }
}
