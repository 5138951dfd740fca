package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Saved state registry of a host: consume() takes the restored state saved under a key.
 */
public class StateRegistry {
    public final SavedStateRegistry registry;

    public StateRegistry(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public Bundle consume(String key) {
        return registry.consumeRestoredStateForKey(key);
    }
}
