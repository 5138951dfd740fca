package unnamed;

import java.util.function.Supplier;

import kotlinx.coroutines.flow.Flow;

/**
 * State that is polled and refreshed on demand. The home-screen state uses needsRefresh and
 * invalidate(); the serial poller reads stateHolder (the current state flow), the connected and
 * ready flags, drops connection and runs collector once per ready signal.
 */
public class SerialOwner {
    /** Collects the pending readings once. */
    public interface Collector {
        Object collect();
    }

    public boolean needsRefresh;
    public Supplier<Flow<Object>> stateHolder;
    public Object connection;
    public boolean connected;
    public boolean ready;
    public Collector collector;

    /**
     * Marks the state stale, so the next read rebuilds it.
     */
    public void invalidate() {
        this.needsRefresh = true;
    }
}
