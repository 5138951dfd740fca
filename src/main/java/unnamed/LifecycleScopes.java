/*
 * Static forwarders that let Java code call Kotlin and AndroidX extension functions: lifecycle
 * scopes, a Material theme interpolator lookup, coroutine interception and resumption, and
 * Kotlin's char checks. The four scope methods all return the owner's scope from
 * LifecycleOwnerKt.getLifecycleScope, so any of them may be used. intercepted pairs with
 * resumeCancellableWith, which dispatches only a continuation that has been intercepted.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.motion.MotionUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.CharsKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** Static helpers merged into one holder: lifecycle scopes, continuation interception, chars. */
public class LifecycleScopes {

    /** Marks a ReusableContinuation's cached slot as claimed (AppUtils.claimCompletion). */
    public static final MarkerSymbol REUSABLE_CLAIMED = new MarkerSymbol("REUSABLE_CLAIMED");

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeFor(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Falls back to defaultInterpolator when the theme does not set attr.
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    @SuppressWarnings("unchecked")
    public static Continuation<Object> intercepted(Continuation<?> continuation) {
        // The cast only widens the type parameter, so the result fits resumeCancellableWith.
        return (Continuation<Object>) IntrinsicsKt.intercepted(continuation);
    }

    public static void resumeCancellableWith(Continuation<Object> continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }

    /**
     * Returns radix unchanged when it lies in 2..36 and throws IllegalArgumentException otherwise.
     */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /**
     * Follows Kotlin's rule, which is broader than Character.isWhitespace: space separators such
     * as the no-break space also count.
     */
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
