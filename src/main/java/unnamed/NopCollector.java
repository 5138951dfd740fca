package unnamed;

import kotlin.coroutines.Continuation;

/** The collector that drops every value (kotlinx's NopCollector); {@link #INSTANCE} is the one instance. */
public final class NopCollector implements FlowCollectorCompat {

    public static final NopCollector INSTANCE = new NopCollector();

    private NopCollector() {
    }

    @Override
    public Object emitValue(Object value, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
