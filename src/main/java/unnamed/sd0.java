package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterator over the entries of a vd0 in insertion order; a() gives the next entry.
 */
public class sd0 implements Iterator<Map.Entry<String, lb0>> {
    public final Iterator<Map.Entry<String, lb0>> b;

    public sd0(Iterator<Map.Entry<String, lb0>> entries) {
        this.b = entries;
    }

    public final Map.Entry<String, lb0> a() {
        return this.b.next();
    }

    @Override
    public final boolean hasNext() {
        return this.b.hasNext();
    }

    @Override
    public Map.Entry<String, lb0> next() {
        return a();
    }

    @Override
    public final void remove() {
        this.b.remove();
    }
}
