/*
 * Continuation that, when resumed, stores the value in result, sets the top bit of state and calls
 * WeatherClient.fetch again with itself.
 */
package unnamed;

public final class ProcessContinuation extends Continuation2 {
    public Object result;
    public final WeatherClient processor;
    public int state;

    public ProcessContinuation(WeatherClient weatherClient, Continuation2 continuation) {
        super(continuation);
        this.processor = weatherClient;
    }

    @Override
    public final Object resume(Object value) {
        Object fetch;
        this.result = value;
        WeatherClient weatherClient = this.processor;
        // OR-ing in the sign bit makes state negative. For example, 2 becomes Integer.MIN_VALUE +
        // 2, and the low bits are kept.
        int i = this.state | Integer.MIN_VALUE;
        this.state = i;
        fetch = weatherClient.fetch(null, this);
        if (fetch == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fetch;
        }
        // A direct result is wrapped in a ResultBox. The suspended marker passes through unwrapped.
        return new ResultBox(fetch);
    }
}
