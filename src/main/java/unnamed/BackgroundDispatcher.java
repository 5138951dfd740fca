package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher the theme list is loaded on (kotlinx.coroutines' Dispatchers.Default).
 */
public final class BackgroundDispatcher {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    private BackgroundDispatcher() {
    }
}
