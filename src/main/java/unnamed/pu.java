package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** The empty coroutine context (Kotlin's EmptyCoroutineContext) as {@link #c}. */
public final class pu {

    public static final CoroutineContext c = EmptyCoroutineContext.INSTANCE;

    private pu() {
    }
}
