package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation (kotlinx's CancellableContinuationImpl) under the short names the
 * code calls: v initCancellability, u the state, f resumeWith, p cancel, t getResult.
 */
public class vg extends CancellableContinuationImpl<Object> {

    @SuppressWarnings("unchecked")
    public vg(int resumeMode, Continuation<?> delegate) {
        super((Continuation<Object>) delegate, resumeMode);
    }

    public final void v() {
        initCancellability();
    }

    /** {@link dm0#ACTIVE} while not completed, otherwise the completed state. */
    public final Object u() {
        return isCompleted() ? getState$kotlinx_coroutines_core() : dm0.ACTIVE;
    }

    public final void f(Object result) {
        resumeWith(result);
    }

    public final boolean p(Throwable cause) {
        return cancel(cause);
    }

    public final Object t() {
        return getResult();
    }
}
