/*
 * Continuation for a suspending TypedHolder.execute call. Its fields hold state across suspension,
 * and resuming re-enters execute with this object as the continuation.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    public kotlinx.coroutines.flow.Flow flow;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object value;
    public Throwable failure;
    public Object pending;
    public Failure state;
    public Object input;
    public int stateBits;
    public final TypedHolder owner;

    public ResultContinuation(TypedHolder param, Continuation2 param2) {
        super(param2);
        this.owner = param;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.input = param;
        // Sets the sign bit of stateBits and leaves the lower bits unchanged before execute is
        // called again.
        this.stateBits |= -2147483648;
        param = owner.execute(null, this);
        // COROUTINE_SUSPENDED is passed through unchanged. Any other result is wrapped in a ResultBox.
        return param == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? param : new ResultBox(param);
    }
}
