/*
 * Holds one process-wide BaseDispatcher over kotlinx's Dispatchers.getDefault(), created when the
 * class loads.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

/**
 * The shared default (CPU) dispatcher.
 */
public final class DispatcherHolder {
    public static final BaseDispatcher defaultDispatcher = new BaseDispatcher(Dispatchers.getDefault());

    private DispatcherHolder() {
    }
}
