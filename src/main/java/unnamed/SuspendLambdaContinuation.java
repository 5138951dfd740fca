/*
 * Continuation frame for SessionFlowCollector.emit. Resuming it stores the result and calls emit
 * again with this frame.
 */
package unnamed;

public final class SuspendLambdaContinuation extends BaseContinuation {
    public SuspendEmitter frame;
    public Object originalArg;
    public Object result;
    public int label;
    public final SessionFlowCollector body;

    public SuspendLambdaContinuation(SessionFlowCollector suspendLambda, BaseContinuation completion) {
        super(completion);
        this.body = suspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the lower bits; label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.body.emit(null, this);
    }
}
