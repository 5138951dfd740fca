/*
 * Walks slots 0 up to size - 1 in order, returning either keys or values. It records modCount when
 * created, and next fails fast if the map changed behind it. remove deletes the last returned slot
 * and takes up the new count.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a MapBuilder: tag 1 gives keys, any other tag values.
 */
public final class MapBuilderIterator implements Iterator {
    public final MapBuilder map;
    public final byte tag;
    public int index;
    public int lastIndex = -1;
    public int expectedModCount;

    public MapBuilderIterator(MapBuilder map, byte tag) {
        this.map = map;
        this.tag = tag;
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        // Does not check modCount; only next detects a change made from outside.
        return index < map.size;
    }

    @Override
    public final Object next() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (index >= map.size) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        switch (tag) {
            case 1:
                return map.keys[lastIndex];
            default:
                // When values was never allocated, every slot gives null.
                return map.values == null ? null : map.values[lastIndex];
        }
    }

    @Override
    public final void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        map.removeKeyAt(lastIndex);
        // The removal shifted the following entry into lastIndex, so index steps back to visit it.
        // Resetting lastIndex to -1 blocks a second remove until next is called again.
        index = lastIndex;
        lastIndex = -1;
        // Syncing the count here keeps the iterator's own removal from causing a
        // ConcurrentModificationException.
        expectedModCount = map.modCount;
    }
}
