package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A shared flow's collection (kotlinx's SharedFlowImpl.collect): {@link #i} collects the flow into
 * the collector. A shared flow never completes, so the call only ends by cancellation.
 */
public final class o11 {

    private o11() {
    }

    @SuppressWarnings("unchecked")
    public static Object i(Object flow, Object collector, Continuation<?> continuation) {
        return ((Flow<Object>) flow).collect((FlowCollector<Object>) collector, (Continuation) continuation);
    }
}
