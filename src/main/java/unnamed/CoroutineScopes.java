/*
 * Static wrappers that let Java code create a coroutine scope from a context and cancel it with no
 * cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}
