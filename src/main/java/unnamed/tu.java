package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** The empty sequence; taking or dropping from it gives itself. */
public final class tu implements dt {
    public static final tu a = new tu();

    private tu() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public fy0 a(int n) {
        return this;
    }

    @Override
    public fy0 b(int n) {
        return this;
    }
}
