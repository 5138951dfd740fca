/*
 * Singleton empty IndexedList. Start and end slices at any index return the same instance, and
 * iteration yields nothing.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIndexedSet implements IndexedList, RandomAccessList {
    public static final EmptyIndexedSet INSTANCE = new EmptyIndexedSet();

    @Override
    public final IndexedList getStart(int n) { return INSTANCE; }
    @Override
    public final IndexedList getEnd(int n) { return INSTANCE; }
    @Override
    public final Iterator iterator() { return EmptyIterator.EMPTY; }
}
