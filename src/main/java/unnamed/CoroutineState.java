package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Holds the marker a suspending function returns when it suspends. */
public final class CoroutineState {

    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineState() {
    }
}
