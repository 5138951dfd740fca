package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The shared coroutine dispatchers (kotlinx.coroutines.Dispatchers). */
public final class Dispatchers {

    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
    public static final CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();

    private Dispatchers() {
    }
}
