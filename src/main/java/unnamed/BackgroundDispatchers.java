package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher for blocking background work.
 */
public final class BackgroundDispatchers {
    public static final CoroutineDispatcher io = kotlinx.coroutines.Dispatchers.getIO();

    private BackgroundDispatchers() {
    }
}
