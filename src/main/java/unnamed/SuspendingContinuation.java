/*
 * Continuation for a suspending fetchWeather call on owner. On resumption it stores the result,
 * sets the label's high bit and re-enters fetchWeather. The suspended marker is passed back
 * unchanged, and any other value is wrapped in ResultBox.
 */
package unnamed;

public final class SuspendingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final TaggedHolder owner;

    public SuspendingContinuation(TaggedHolder owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // flag the call as a resumption
        this.label = label | 0x80000000;

        Object result = owner.fetchWeather(null, this);

        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return new ResultBox(result);
    }
}
