package unnamed;

import unnamed.boxed.Result;

// Continuation for a suspending call on SuspendBody; a finished value is wrapped in Result.
public final class SuspendWrapper extends Continuation2 {
    public int label;

    public Object result;

    public final SuspendBody body;

    public SuspendWrapper(SuspendBody body, Continuation2 completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the top bit and keeps the lower ones, e.g. label 1 becomes 0x80000001.
        this.label |= 1 << 31;
        Object result = this.body.invoke(null, this);
        // The suspension marker is passed through unwrapped so the caller still sees the
        // suspension.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new Result(result);
    }
}
