package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin's map helpers (kotlin.collections) under one holder. */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * A read-only map of the pairs, in order. Each pair is a kotlin.Pair or a Map.Entry.
     */
    public static Map mapOf(Object... pairs) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>(MapsKt.mapCapacity(pairs.length));
        for (Object pair : pairs) {
            if (pair instanceof Pair) {
                map.put(((Pair<?, ?>) pair).getFirst(), ((Pair<?, ?>) pair).getSecond());
            } else {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) pair;
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return java.util.Collections.unmodifiableMap(map);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
