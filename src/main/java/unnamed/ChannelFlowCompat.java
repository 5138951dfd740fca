package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * A flow run through a channel (kotlinx's ChannelFlow): the context, buffer capacity and overflow
 * policy it runs with, and {@link #collectTo}, which collects it into a producer scope.
 */
public abstract class ChannelFlowCompat implements Flow<Object> {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlowCompat(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** Collects this flow and sends each value to the scope's channel (collectTo). */
    public abstract Object collectTo(ProducerScopeCompat scope, Continuation<?> continuation);
}
