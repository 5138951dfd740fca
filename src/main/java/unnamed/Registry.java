/*
 * A LinkedHashMap, so iteration follows insertion order, tagged with an integer kind.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Ordered registry of observers.
 */
public final class Registry extends LinkedHashMap {
    public final int kind;

    public Registry(int kind) {
        this.kind = kind;
    }
}
