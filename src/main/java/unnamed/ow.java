package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector (kotlinx FlowCollector) whose emit is named {@code b}: it takes one value and
 * returns the suspension marker or a result.
 */
public interface ow extends FlowCollector<Object> {

    Object b(Object value, Continuation<?> continuation);

    @Override
    @SuppressWarnings("unchecked")
    default Object emit(Object value, Continuation continuation) {
        return b(value, continuation);
    }
}
