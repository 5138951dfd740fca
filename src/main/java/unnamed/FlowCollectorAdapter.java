/*
 * Exposes a CollectAction as a Flow: collect passes the collector and continuation on to it and
 * turns any completed result into Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter implements Flow<Object>
{
	public final CollectAction delegate;

	public FlowCollectorAdapter(CollectAction delegate)
	{
		super();
		this.delegate = delegate;
	}

	@Override
	public final Object collect(FlowCollector emitter, Continuation continuation)
	{
		Object result = this.delegate.collect(emitter, continuation);
		// Reports suspension only when the delegate suspended.
		return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
	}
}
