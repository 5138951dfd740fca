/*
 * Presizes the ArrayMap's backing arrays for the given number of entries.
 */
package unnamed;

import androidx.collection.ArrayMap;

/**
 * Small array-backed map.
 */
public class SmallArrayMap extends ArrayMap {
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}
