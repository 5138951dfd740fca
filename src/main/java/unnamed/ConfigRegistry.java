package unnamed;

import android.content.Context;
import android.view.View;
import com.google.android.material.color.MaterialColors;
import java.util.Collections;
import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Static helpers merged into one holder: theme colours, coroutine scopes, small collections. */
public class ConfigRegistry {

    /** The colour the view's theme gives the attribute. */
    public static int resolveColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int getThemeColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int resolveThemeColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    /** The colour the context's theme gives the attribute, or the default when it has none. */
    public static int resolveColor(Context context, int colorAttr, int defaultColor) {
        return MaterialColors.getColor(context, colorAttr, defaultColor);
    }

    public static int getThemeColorOrDefault(Context context, int colorAttr, int defaultColor) {
        return MaterialColors.getColor(context, colorAttr, defaultColor);
    }

    /** The overlay colour laid over the base colour at the given opacity fraction. */
    public static int layerColor(float overlayAlphaFraction, int baseColor, int overlayColor) {
        return MaterialColors.layer(baseColor, overlayColor, overlayAlphaFraction);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** A built set made read-only (toReadOnlySet). */
    public static BackedSet freeze(BackedSet set) {
        return toReadOnlySet(set);
    }

    public static Set toReadOnlySet(Set set) {
        return Collections.unmodifiableSet(set);
    }

    /** Locks a built set (later changes fail); an empty one becomes the shared BackedSet.EMPTY. */
    public static BackedSet toReadOnlySet(BackedSet set) {
        set.backingMap.locked = true;
        return set.backingMap.size > 0 ? set : BackedSet.EMPTY;
    }

    /** Index of value among the first size sorted keys, or -(insertion point) - 1. */
    public static int binarySearch(int size, int value, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = keys[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /** The last byte value handed over by a ByteCallbackRunnable. */
    public volatile byte appliedByte;

    /** Takes the byte value posted by a ByteCallbackRunnable. */
    public void applyByte(byte value) {
        this.appliedByte = value;
    }
}
