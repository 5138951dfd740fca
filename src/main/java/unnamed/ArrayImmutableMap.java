/*
 * Pair i lives at slots 2i and 2i+1 of alternating, and keyAt, valueAt, get, keySet and values all
 * index that one array, reading only the first size pairs.
 */
package unnamed;

import java.util.AbstractList;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A read-only map kept as an array of alternating keys and values, looked up by a linear scan.
 */
public final class ArrayImmutableMap extends ImmutableMapBase {
    public final Object[] alternating;
    /**
     * Count of key-value pairs; slots from 2*size on are never read.
     */
    public final int size;
    public final List valueList;

    public ArrayImmutableMap(Object[] alternating, int size) {
        this.alternating = alternating;
        this.size = size;
        // A view, not a copy: each get reads the array when called, giving values in key order.
        this.valueList = new AbstractList() {
            @Override
            public Object get(int index) {
                return valueAt(index);
            }

            @Override
            public int size() {
                return ArrayImmutableMap.this.size;
            }
        };
    }

    /**
     * For index 2 the key is at slot 4 and its value at slot 5.
     */
    public Object keyAt(int index) {
        return alternating[2 * index];
    }

    public Object valueAt(int index) {
        return alternating[2 * index + 1];
    }

    @Override
    public Object get(Object key) {
        // A null key never matches, so get(null) returns null instead of failing in key.equals.
        if (key == null) {
            return null;
        }
        // The first matching pair wins, so a duplicated key yields its earliest value; a miss
        // returns null.
        for (int i = 0; i < size; i++) {
            if (key.equals(keyAt(i))) {
                return valueAt(i);
            }
        }
        return null;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set keySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new Iterator() {
                    private int index;

                    @Override
                    public boolean hasNext() {
                        return index < size;
                    }

                    @Override
                    public Object next() {
                        // Once index reaches size, next throws as the Iterator contract requires.
                        if (!hasNext()) {
                            throw new java.util.NoSuchElementException();
                        }
                        return keyAt(index++);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Override
    public Collection values() {
        return valueList;
    }
}
