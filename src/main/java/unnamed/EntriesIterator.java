/*
 * Walks a list front to back by index, reading each element with get until the index reaches the
 * list's current size.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterator over a list by index.
 */
public final class EntriesIterator<E> implements Iterator<E> {
    private final List<E> list;
    private int index;

    public EntriesIterator(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current element and moves the cursor on by one.
        return list.get(index++);
    }
}
