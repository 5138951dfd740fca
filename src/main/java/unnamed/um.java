package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state-machine continuation of a suspending function (Kotlin's ContinuationImpl); subclasses
 * resume in {@link #l}.
 */
public abstract class um extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public um(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    /** Resumes the suspending function with the result of its last suspension. */
    public abstract Object l(Object result);
}
