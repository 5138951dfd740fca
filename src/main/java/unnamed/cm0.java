package unnamed;

import kotlin.coroutines.Continuation;

/** The collector that drops every value (kotlinx's NopCollector); {@link #c} is the one instance. */
public final class cm0 implements ow {

    public static final cm0 c = new cm0();

    private cm0() {
    }

    @Override
    public Object b(Object value, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
