/*
 * Process-wide LottieComposition lookup backed by a 20-entry LRU cache; a null key returns null
 * without touching the cache.
 */
package unnamed;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class ObjectCache {
    public static final ObjectCache INSTANCE = new ObjectCache();
    public final LruCache cache = new LruCache(20);

    public final LottieComposition get(String str) {
        if (str == null) {
            return null;
        }
        return (LottieComposition) this.cache.get(str);
    }
}
