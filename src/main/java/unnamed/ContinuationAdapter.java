/*
 * Wraps a plain Continuation as an AbstractCoroutine bound to a Job, so that the coroutine's
 * outcome is passed back to the wrapped continuation. resumeWith2 resumes through the delegate's
 * interceptor with cancellable resumption. resumeDelegate calls the delegate's resumeWith
 * directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public class ContinuationAdapter extends AbstractCoroutine implements ContinuationProxy {
    public final Continuation delegate;

    public ContinuationAdapter(Continuation continuation, Job job) {
        super(job, true);
        this.delegate = continuation;
    }

    @Override
    public final ContinuationProxy getCallerFrame() {
        Continuation continuation = this.delegate;
        // Offers the delegate as the caller frame only when it is itself a ContinuationProxy;
        // otherwise the frame chain ends with null.
        if (continuation instanceof ContinuationProxy) {
            return (ContinuationProxy) continuation;
        }
        return null;
    }

    @Override
    public final boolean shouldResume() {
        return true;
    }

    @Override
    public void resumeWith2(Object obj) {
        LifecycleScopes.resumeCancellableWith(LifecycleScopes.intercepted(this.delegate), TaskQueue.recoverResult(obj));
    }

    @Override
    public void resumeDelegate(Object obj) {
        Continuation continuation = this.delegate;
        continuation.resumeWith(TaskQueue.recoverResult(obj));
    }
}
