package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Adapts a CollectAction so it can be used as a collectable flow.
 */
public final class FlowCollectorAdapter implements SourceFlow, CollectableFlow
{
	public final CollectAction delegate;

	public FlowCollectorAdapter(CollectAction delegate)
	{
		super();
		this.delegate = delegate;
	}

	@Override
	public final Object collect(SuspendEmitter emitter, Continuation continuation)
	{
		// The delegate's own return value is dropped.
		this.delegate.collect(emitter, continuation);
		// Always reports suspension, even if the delegate finished at once.
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
