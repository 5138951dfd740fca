package unnamed;

import android.content.Context;
import android.view.View;
import java.io.File;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Static helpers merged into one holder: Kotlin's null/equality intrinsics, coroutine launch, and
 * a few small checks. Subclasses use it as a fragment container (find a view, shows-dialog).
 */
public abstract class CoroutineUtils {

    /** Marker returned when a completion was already under way (kotlinx's COMPLETING_ALREADY). */
    public static final Object COMPLETING_ALREADY = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_ALREADY";
        }
    };

    public View findViewById(int viewId) {
        return null;
    }

    public boolean isShowsDialog() {
        return false;
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void requireInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareChars(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    /** Throws the exception held by a failed result; a successful value passes. */
    public static void throwOnFailure(Object result) {
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            Errors.sneakyThrow(error);
        }
    }

    /** A failed result carrying the cancellation. */
    public static Object wrapCancellation(CancellationException cause) {
        return kotlin.ResultKt.createFailure(cause);
    }

    public static CoroutineContext mergeContexts(CoroutineContext original, CoroutineContext added, boolean isNewCoroutine) {
        return original.plus(added);
    }

    public static String readFile(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Launches a coroutine: scope, context (null for none), start mode (null for default; any enum
     * named like a CoroutineStart value), the suspending block and the default-argument mask.
     */
    public static LaunchedJob launch(Object scope, Object context, Object start, Object block, int mask) {
        CoroutineContext coroutineContext = context instanceof CoroutineContext ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE;
        CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
        if (start instanceof CoroutineStart) {
            coroutineStart = (CoroutineStart) start;
        } else if (start instanceof Enum) {
            coroutineStart = CoroutineStart.valueOf(((Enum<?>) start).name());
        }
        return new LaunchedJob(BuildersKt.launch((CoroutineScope) scope, coroutineContext, coroutineStart, (Function2) block));
    }

    /** Sets the context's thread-local values on this thread (kotlinx's updateThreadContext). */
    public static Object updateThreadContext(Object context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext((CoroutineContext) context, countOrElement);
    }

    /** Puts back the thread-local values updateThreadContext replaced. */
    public static void restoreThreadContext(Object context, Object oldState) {
        ThreadContextKt.restoreThreadContext((CoroutineContext) context, oldState);
    }
}
