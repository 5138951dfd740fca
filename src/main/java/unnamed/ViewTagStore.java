package unnamed;

import java.util.WeakHashMap;

/**
 * Views whose accessibility properties were set through ViewTagKey (ViewCompat's tag store).
 */
public final class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();

    private ViewTagStore() {
    }
}
