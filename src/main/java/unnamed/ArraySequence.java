/*
 * Wraps an object array as an IndexedList; iteration goes through a fixed-size list view of the
 * array, so elements come back in index order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A sequence over an array's elements (kind 0).
 */
public final class ArraySequence implements IndexedList {
    public final Object[] array;
    public final byte kind;

    public ArraySequence(Object[] array, byte kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.array).iterator();
    }
}
