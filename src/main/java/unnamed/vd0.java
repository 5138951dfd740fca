package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Insertion-ordered member map of a JSON object (pb0). Its entry set iterates with an sd0.
 */
public final class vd0 extends LinkedHashMap<String, lb0> {
    public final boolean b;

    public vd0(boolean allowNullValues) {
        this.b = allowNullValues;
    }

    @Override
    public Set<Map.Entry<String, lb0>> entrySet() {
        final Set<Map.Entry<String, lb0>> entries = super.entrySet();
        return new AbstractSet<Map.Entry<String, lb0>>() {
            @Override
            public Iterator<Map.Entry<String, lb0>> iterator() {
                return new sd0(entries.iterator());
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
