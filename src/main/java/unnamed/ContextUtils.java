package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Connection callback base (no-op by default) and the coroutine context helpers.
 */
public class ContextUtils {
    /** Returned by updateThreadContext when there was nothing to restore. */
    public static final Object UNDEFINED = null;

    public void onConnected(Connection connection) {
    }

    public void onFailure(Throwable th) {
    }

    public static void handleCoroutineException(Object context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext) context, exception);
    }

    public static Object updateThreadContext(Object context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext((CoroutineContext) context, countOrElement);
    }

    public static void restoreThreadContext(Object context, Object oldState) {
        ThreadContextKt.restoreThreadContext((CoroutineContext) context, oldState);
    }
}
