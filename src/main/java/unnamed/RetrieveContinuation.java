/*
 * Continuation that, when resumed, stores the value, sets the top bit of state and calls
 * AccountService.ensureFreshSession again with itself as the continuation.
 */
package unnamed;

public final class RetrieveContinuation extends Continuation2 {
    public Object result;
    public final AccountService source;
    public int state;

    public RetrieveContinuation(AccountService accountService, Continuation2 continuation) {
        super(continuation);
        this.source = accountService;
    }

    @Override
    public final Object resume(Object value) {
        Object ensureFreshSession;
        this.result = value;
        AccountService accountService = this.source;
        // The OR keeps the low bits and adds the sign bit. For example, 1 becomes
        // Integer.MIN_VALUE + 1, which is negative.
        int i = this.state | Integer.MIN_VALUE;
        this.state = i;
        ensureFreshSession = accountService.ensureFreshSession(null, this);
        if (ensureFreshSession == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return ensureFreshSession;
        }
        // A direct result is wrapped in a ResultBox. The suspended marker is returned as is.
        return new ResultBox(ensureFreshSession);
    }
}
