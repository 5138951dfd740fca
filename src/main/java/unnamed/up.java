package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Static helpers of the coroutine machinery, plus a permission check and an argument check.
 */
public abstract class up {
    /** Marker returned when a completion was already under way. */
    public static final Object d = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_ALREADY";
        }
    };

    public static void z(Object context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext) context, exception);
    }

    public static Object c0(Object context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext((CoroutineContext) context, countOrElement);
    }

    public static void V(Object context, Object oldState) {
        ThreadContextKt.restoreThreadContext((CoroutineContext) context, oldState);
    }

    public static int g(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
