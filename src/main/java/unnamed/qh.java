package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * A flow run through a channel (kotlinx's ChannelFlow): the context, buffer capacity and overflow
 * policy it runs with, and {@link #b}, which collects it into a producer scope.
 */
public abstract class qh implements Flow<Object> {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public qh(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** Collects this flow and sends each value to the scope's channel (collectTo). */
    public abstract Object b(lr0 scope, Continuation<?> continuation);
}
