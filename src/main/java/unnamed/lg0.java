package unnamed;

import androidx.collection.LruCache;

/**
 * Least-recently-used cache; a() reads an entry.
 */
public class lg0 extends LruCache {
    public lg0(int maxSize) {
        super(maxSize);
    }

    public final Object a(Object key) {
        return get(key);
    }
}
