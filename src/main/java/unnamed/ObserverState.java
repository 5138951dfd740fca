/*
 * Holds an observing flag, initially false, a registry and an entry map.
 */
package unnamed;

import java.util.HashMap;

public final class ObserverState {
    public boolean observing = false;
    public final Registry registry = new Registry(0);
    public final HashMap entries = new HashMap<>();
}
