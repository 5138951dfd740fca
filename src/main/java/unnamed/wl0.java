package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds a source: a flow whose first value r() reads, or the window of an ime controller (o() hides,
 * u() shows; nothing to do by default).
 */
public class wl0 {
    public final Object source;

    public wl0(Object source) {
        this.source = source;
    }

    public void o() {
    }

    public void u() {
    }

    /** Suspends until the source flow gives its first value. */
    public final Object r(Object continuation) {
        return FlowKt.first((Flow) source, (Continuation) continuation);
    }
}
