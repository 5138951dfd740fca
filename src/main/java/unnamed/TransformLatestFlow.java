package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The flow of transformLatest (kotlinx's ChannelFlowTransformLatest): each upstream value runs
 * {@link #transform}, and a newer value cancels the transform still running for the previous one.
 * {@link #collectInto} collects it, {@link #flowCollect} collects the transformed values without
 * the channel's own context and buffer.
 */
public final class TransformLatestFlow extends ChannelFlowCompat {
    public final MapLatestTransform transform;
    public final Flow<Object> flow;

    public TransformLatestFlow(MapLatestTransform transform, Flow<Object> flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.transform = transform;
        this.flow = flow;
    }

    /** collect: runs the flow with this context, capacity and overflow policy into collector. */
    @SuppressWarnings("unchecked")
    public Object collectInto(FlowCollector<?> collector, Continuation<?> continuation) {
        Flow<Object> fused = FlowKt.buffer(FlowKt.transformLatest(flow, transform), capacity, onBufferOverflow);
        if (context != EmptyCoroutineContext.INSTANCE) {
            fused = FlowKt.flowOn(fused, context);
        }
        return fused.collect((FlowCollector<Object>) collector, (Continuation) continuation);
    }

    /** flowCollect: the transformed values straight into collector. */
    @SuppressWarnings("unchecked")
    public Object flowCollect(FlowCollector<?> collector, Continuation<?> continuation) {
        return FlowKt.transformLatest(flow, transform).collect((FlowCollector<Object>) collector, (Continuation) continuation);
    }

    @Override
    public Object collectTo(ProducerScopeCompat scope, Continuation<?> continuation) {
        return flowCollect((FlowCollectorCompat) (value, sending) -> scope.send(value, (Continuation) sending), continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        return collectInto(collector, continuation);
    }
}
