/*
 * Resumes a suspended call to the owner's requestCode. It stores the delivered result, sets the
 * top bit of label and re-enters requestCode with a null argument. Any return other than the
 * suspension marker is wrapped in a Result.
 */
package unnamed;

import unnamed.boxed.Result;

public final class ApiCallContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AccountSessionManager owner;

    public ApiCallContinuation(AccountSessionManager owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        Object o = owner.requestCode(null, this);
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return new Result(o);
    }
}
