package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The shared coroutine dispatchers (kotlinx.coroutines.Dispatchers): default and background (IO). */
public final class DispatcherProvider {

    public static final DispatcherProvider INSTANCE = new DispatcherProvider();
    public static final CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();

    private DispatcherProvider() {
    }
}
