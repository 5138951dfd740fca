package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation (kotlinx's CancellableContinuationImpl) that Kotlin callers can
 * construct and read: {@link #resultOrSuspended} is its getResult.
 */
public class CancellableContinuationCompat extends CancellableContinuationImpl<Object> {

    @SuppressWarnings("unchecked")
    public CancellableContinuationCompat(int resumeMode, Continuation<?> delegate) {
        super((Continuation<Object>) delegate, resumeMode);
    }

    /** The suspension marker while the continuation waits, otherwise its value (or its failure thrown). */
    public final Object resultOrSuspended() {
        return getResult();
    }
}
