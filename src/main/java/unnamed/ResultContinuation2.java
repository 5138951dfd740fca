/*
 * Resume state for a suspending linkPhone call on AccountSessionManager. Each resume stores the
 * incoming value, marks the state, calls linkPhone again with this object, and wraps a finished
 * value in Result.
 */
package unnamed;

import unnamed.boxed.Result;

public final class ResultContinuation2 extends Continuation2 {
    public Object result;
    public final AccountSessionManager flow;
    public int state;

    public ResultContinuation2(final AccountSessionManager flow, final Continuation2 continuation2) {
        super(continuation2);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        state |= Integer.MIN_VALUE;
        Object linkPhone = flow.linkPhone(null, null, null, this);
        Object result0;
        // The suspension marker must pass through unwrapped, or the caller would treat it as a
        // finished value. Only a real outcome gets boxed in Result.
        if (linkPhone == CoroutineSingletons.COROUTINE_SUSPENDED) {
            result0 = linkPhone;
        } else {
            result0 = new Result(linkPhone);
        }
        return result0;
    }
}
