package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending collect call: collect(value, continuation). */
public interface SuspendingCollector {

    Object collect(Object value, Continuation continuation);
}
