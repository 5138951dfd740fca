package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Holds the marker a suspending function returns when it suspends. */
public final class CoroutineSingletons {

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingletons() {
    }
}
