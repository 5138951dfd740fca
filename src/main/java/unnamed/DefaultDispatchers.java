package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The shared coroutine dispatchers (kotlinx.coroutines.Dispatchers). */
public final class DefaultDispatchers {

    public static final CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();

    private DefaultDispatchers() {
    }
}
