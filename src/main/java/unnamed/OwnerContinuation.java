package unnamed;

public final class OwnerContinuation extends Continuation2 {
    public bb0 context;
    public FlowCollectorCompat collector;
    public Object result;
    public final kotlinx.coroutines.flow.Flow owner;
    public kotlinx.coroutines.flow.Flow source;
    public p11 upstream;
    public int state;

    public OwnerContinuation(kotlinx.coroutines.flow.Flow owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The top bit of state is set before re-entering SharedFlowCollect.collect with this continuation. The result
        // is always the suspended marker.
        state |= Integer.MIN_VALUE;
        SharedFlowCollect.collect(owner, null, this);
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
