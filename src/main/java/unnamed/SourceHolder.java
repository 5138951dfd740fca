package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds a source: a flow whose first value readFirst() reads, or the window of an ime controller
 * (hide(), show(); nothing to do by default).
 */
public class SourceHolder {
    public final Object source;

    public SourceHolder(Object source) {
        this.source = source;
    }

    public void hide() {
    }

    public void show() {
    }

    /** Suspends until the source flow gives its first value. */
    public final Object readFirst(Object continuation) {
        return FlowKt.first((Flow) source, (Continuation) continuation);
    }
}
