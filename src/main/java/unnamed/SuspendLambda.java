package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The body of a suspending lambda (Kotlin's SuspendLambda). Subclasses create their copies with
 * {@link #create(Continuation, Object)}, completion first; Kotlin's create(value, completion)
 * forwards to it.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create has not been overridden");
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create((Continuation) completion, value);
    }
}
