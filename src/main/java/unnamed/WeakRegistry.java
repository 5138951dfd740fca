/*
 * Shared map with weakly held keys and synchronized access; an entry can disappear once its key is
 * no longer strongly reachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final Map registry = Collections.synchronizedMap(new WeakHashMap());
}
