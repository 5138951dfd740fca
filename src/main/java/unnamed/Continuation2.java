package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state-machine continuation of a suspending function (Kotlin's ContinuationImpl). Subclasses
 * hold their own label and result fields and override {@link #invokeSuspend} (or
 * {@link #resume}, which invokeSuspend calls when not overridden).
 */
public abstract class Continuation2 extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public Continuation2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return resume(result);
    }

    public Object resume(Object result) {
        throw new IllegalStateException("invokeSuspend not implemented");
    }
}
