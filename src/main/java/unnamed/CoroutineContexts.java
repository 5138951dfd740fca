package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine contexts used when launching (Kotlin's Dispatchers).
 */
public final class CoroutineContexts {
    public static final CoroutineDispatcher Default = Dispatchers.getDefault();

    private CoroutineContexts() {
    }
}
