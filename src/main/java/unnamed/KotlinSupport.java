package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * Kotlin's intrinsics and coroutine builders as the theme screens call them.
 */
public final class KotlinSupport {
    private KotlinSupport() {
    }

    /** As Kotlin's: throws a failed result's exception; a boxed outcome (ResultBox) is a value. */
    public static void throwOnFailure(Object result) {
        if (!(result instanceof ResultBox)) {
            CoroutineUtils.throwOnFailure(result);
        }
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** kotlinx.coroutines' withContext: runs block in context and answers its value or the suspension marker. */
    @SuppressWarnings("unchecked")
    public static Object withContext(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
