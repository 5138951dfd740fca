package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality intrinsic and coroutine launch (see {@link CoroutineUtils#launch}). */
public final class CoroutineUtilKt {

    private CoroutineUtilKt() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static LaunchedJob launch(Object scope, Object context, Object start, Object block, int mask) {
        return CoroutineUtils.launch(scope, context, start, block, mask);
    }
}
