package unnamed;

import java.util.Iterator;

/**
 * The ints from first to last inclusive (Kotlin's IntRange); empty when last is below first.
 */
public final class IndexRange implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    /** The range start until end, end excluded. */
    public static IndexRange until(int start, int end) {
        return new IndexRange(start, end - 1);
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final Iterator<Integer> iterator() {
        return new IntRangeIterator(this.first, this.last);
    }
}
