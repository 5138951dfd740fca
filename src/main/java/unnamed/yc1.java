package unnamed;

import java.util.WeakHashMap;

/** View helpers' shared per-view map. */
public final class yc1 {
    public static final WeakHashMap a = new WeakHashMap();

    private yc1() {
    }
}
