package unnamed;

public final class OwnerContinuation extends Continuation2 {
    public bb0 context;
    public ow collector;
    public Object result;
    public final o11 owner;
    public o11 source;
    public p11 upstream;
    public int state;

    public OwnerContinuation(o11 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The top bit of state is set before re-entering o11.i with this continuation. The result
        // is always the suspended marker.
        state |= Integer.MIN_VALUE;
        o11.i(owner, null, this);
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
