package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The state-machine continuation of a suspending function (see {@link Continuation2}) that also
 * exposes its completion's context as a field.
 */
public abstract class BaseContinuation extends Continuation2 {

    public final CoroutineContext context;

    public BaseContinuation(Continuation<?> completion) {
        super(completion);
        this.context = completion == null ? EmptyCoroutineContext.INSTANCE : completion.getContext();
    }
}
