/*
 * Continuation that resumes the account service's resendCode coroutine after a suspension.
 */
package unnamed;

import unnamed.boxed.Result;

public final class ResumableContinuation2 extends Continuation2 {
    public final AccountService owner;
    public int label;
    public Object result;

    public ResumableContinuation2(AccountService owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells resendCode that this is a resumption and not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        Object resendCode = this.owner.resendCode(0L, 0, this);
        // The suspended marker passes up unchanged. Any other outcome is boxed as a Result.
        if (resendCode == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resendCode;
        }
        return new Result(resendCode);
    }
}
