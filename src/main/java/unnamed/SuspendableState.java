/*
 * Continuation for a suspending owner.receive call; its fields carry state across suspension.
 * Resuming stores the result, sets the sign bit of stateBits and calls receive(0L, null, this)
 * again.
 */
package unnamed;

public final class SuspendableState extends Continuation2 {
    public long offset;
    public WebSocketClient2 stepResult;
    public RecordGuard channel;
    public SessionInfo session;
    public Object result;
    public int stateBits;
    public final i20 owner;

    public SuspendableState(i20 param, Continuation2 param2) {
        super(param2);
        this.owner = param;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.stateBits |= -2147483648;
        return owner.receive(0L, null, this);
    }
}
