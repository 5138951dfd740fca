package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Attribute helpers of the GLT renderer (AppBridge.inflate): the whitelisted attribute names and
 * style resolution (GltStyles).
 */
public final class GltAttributes {
    public static final Set<String> SUPPORTED = GltArchiveReader.TEMPLATE_ATTRIBUTES;

    private GltAttributes() {
    }

    public static Map resolve(Map attributes) {
        return GltStyles.resolveStyle(attributes instanceof LinkedHashMap ? (LinkedHashMap) attributes : new LinkedHashMap<>(attributes));
    }
}
