package unnamed;

public final class ObjectCache {
    public static final ObjectCache INSTANCE = new ObjectCache();
    public final lg0 cache = new lg0(20);

    public final lf0 get(String str) {
        // A null key returns null before reaching the cache.
        if (str == null) {
            return null;
        }
        return (lf0) this.cache.a(str);
    }
}
