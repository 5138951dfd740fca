package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.Request;

/**
 * Request parameter handler (d), and static helpers: equality, result checks, coroutine launch.
 */
public abstract class pa0 {

    /** Applies value to the request being built. */
    public abstract void d(Request.Builder builder, Object value);

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws the failure held by a result, if any. */
    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void W(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Launches block in scope. Bit 1 of mask means the default context, bit 2 the default start.
     */
    @SuppressWarnings("unchecked")
    public static <T> T C(Object scope, Object context, Object start, Object block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null
                ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : (CoroutineContext) context;
        CoroutineStart st = (mask & 2) != 0 || start == null ? CoroutineStart.DEFAULT : (CoroutineStart) start;
        return (T) BuildersKt.launch((CoroutineScope) scope, ctx, st, (Function2) block);
    }
}
