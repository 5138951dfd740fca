/*
 * Copies the elements of a MutableSetBuilder into a set that keeps first-insertion order and
 * collapses duplicates: build hands the builder to Frozen, which stores each element as a key of a
 * LinkedHashMap, and iteration and size read that map's keys.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Freezes built sets; a frozen set keeps its elements as the keys of backing.
 */
public final class SetBuilders {
    private SetBuilders() {
    }

    public static Frozen build(MutableSetBuilder builder) {
        return new Frozen(builder);
    }

    /** A read-only set over the keys of backing. */
    public static final class Frozen extends AbstractSet<Object> {
        public final LinkedHashMap<Object, Boolean> backing = new LinkedHashMap<>();

        Frozen(Iterable<?> elements) {
            for (Object element : elements) {
                this.backing.put(element, Boolean.TRUE);
            }
        }

        @Override
        public Iterator<Object> iterator() {
            // The wrapper forwards only hasNext and next, so calling remove on it throws
            // UnsupportedOperationException through Iterator's default method.
            final Iterator<Object> keys = this.backing.keySet().iterator();
            return new Iterator<Object>() {
                @Override
                public boolean hasNext() {
                    return keys.hasNext();
                }

                @Override
                public Object next() {
                    return keys.next();
                }
            };
        }

        @Override
        public int size() {
            return this.backing.size();
        }
    }
}
