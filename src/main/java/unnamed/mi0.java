package unnamed;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Map helpers (kotlin getValue, mapCapacity).
 */
public final class mi0 {
    private mi0() {
    }

    /** The value for key; a missing key throws NoSuchElementException (getValue). */
    public static Object R(Map map, Object key) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /** A HashMap capacity that holds expectedSize entries without rehashing (mapCapacity). */
    public static int S(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((expectedSize / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
