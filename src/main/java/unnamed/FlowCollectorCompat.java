package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector (kotlinx FlowCollector) whose emit, {@link #emitValue}, takes the continuation
 * as an argument, so Kotlin code can implement and call it without suspending: it takes one value
 * and returns the suspension marker or a result.
 */
public interface FlowCollectorCompat extends FlowCollector<Object> {

    Object emitValue(Object value, Continuation<?> continuation);

    @Override
    @SuppressWarnings("unchecked")
    default Object emit(Object value, Continuation continuation) {
        return emitValue(value, continuation);
    }
}
