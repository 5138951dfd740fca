/*
 * Continuation that re-enters OtaUpdateChecker._checkOta when resumed, after recording the resumed
 * value and flagging its label.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation2 {

    public final OtaUpdateChecker coroutine;
    public Object result;
    public int label;

    public CoroutineContinuation(OtaUpdateChecker coroutine, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object o) {

        this.result = o;
        // Sets the sign bit of label and keeps its lower bits, before this continuation is passed
        // back into _checkOta.
        this.label |= Integer.MIN_VALUE;

        Object result = this.coroutine._checkOta(null, this);
        // A suspension marker is returned as is, and any other value comes back wrapped in a
        // ResultBox.
        if(result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }

        return new ResultBox(result);
    }
}
