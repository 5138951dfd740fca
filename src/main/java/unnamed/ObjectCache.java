package unnamed;

import com.airbnb.lottie.LottieComposition;

public final class ObjectCache {
    public static final ObjectCache INSTANCE = new ObjectCache();
    public final lg0 cache = new lg0(20);

    public final LottieComposition get(String str) {
        // A null key returns null before reaching the cache.
        if (str == null) {
            return null;
        }
        return (LottieComposition) this.cache.a(str);
    }
}
