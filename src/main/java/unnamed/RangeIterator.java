/*
 * Yields the integers from first through last inclusive, one per nextInt() or next() call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IntRange upwards; hasMore and hasNext both say whether another value remains.
 */
public class RangeIterator implements Iterator<Integer> {
    public final int last;
    public boolean hasMore;
    public boolean hasNext;
    public int next;

    public RangeIterator(int first, int last) {
        this.last = last;
        // An empty range (first > last) starts with next at last and hasMore false, so the first
        // nextInt throws.
        this.hasMore = first <= last;
        this.hasNext = this.hasMore;
        this.next = this.hasMore ? first : last;
    }

    public final int nextInt() {
        int value = this.next;
        // Reaching last ends the walk before any increment, so a range ending at Integer.MAX_VALUE
        // cannot overflow; (3, 5) yields 3, 4, 5.
        if (value == this.last) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
            this.hasNext = false;
        } else {
            this.next = value + 1;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Integer next() {
        return nextInt();
    }
}
