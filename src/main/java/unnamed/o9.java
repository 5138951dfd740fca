package unnamed;

import androidx.collection.ArrayMap;

/**
 * Array-backed map.
 */
public class o9 extends ArrayMap {
}
