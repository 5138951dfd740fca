package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.ByteString;
import okio.Options;

/**
 * Assorted helpers of AppBridge: okio options of encoded names, null checks and list freezing.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static Options optionsOf(ByteString[] encoded) {
        return Options.of(encoded);
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The accumulated elements as a read-only list. */
    public static List buildList(ListAccumulator builder) {
        return Collections.unmodifiableList(builder);
    }
}
