/*
 * Holds one CoroutineDispatcher in a final field so it can be passed around as a single value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A coroutine dispatcher handle.
 */
public final class BaseDispatcher {
    public final CoroutineDispatcher dispatcher;

    public BaseDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
