package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Defaults handed to the Luvox client: the trace metadata map (none).
 */
public final class ClientDefaults {
    public static final Map<String, String> value = Collections.emptyMap();

    private ClientDefaults() {
    }
}
