package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A shared flow's collection (kotlinx's SharedFlowImpl.collect): {@link #collect} collects the flow into
 * the collector. A shared flow never completes, so the call only ends by cancellation.
 */
public final class SharedFlowCollect {

    private SharedFlowCollect() {
    }

    @SuppressWarnings("unchecked")
    public static Object collect(Object flow, Object collector, Continuation<?> continuation) {
        return ((Flow<Object>) flow).collect((FlowCollector<Object>) collector, (Continuation) continuation);
    }
}
