package unnamed;

import kotlinx.coroutines.DelayKt;

public final class ConsumeContinuation extends Continuation2 {
    public CompletionHolder upstream;
    public Object result;
    public int state;

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The top bit of state is set before re-entering delay with this continuation. Its result
        // is returned unchanged.
        state |= Integer.MIN_VALUE;
        return DelayKt.delay(0L, this);
    }

    public ConsumeContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
