/*
 * Read-only view of the range [start, end) of another IndexedList, made without copying. The
 * constructor rejects negative bounds and an end below start. take and drop return narrower views
 * over the same source, and iteration goes through ListIterator2.
 */
package unnamed;

import java.util.Iterator;

public final class SubList implements IndexedList, RandomAccessList {
    public final IndexedList source;
    public final int start;
    public final int end;

    public SubList(IndexedList source, int start, int end) {
        // Forces a NullPointerException at once when the source is null.
        source.getClass();
        this.source = source;
        this.start = start;
        this.end = end;
        if (start < 0) {
            Logger2.throwIllegalArgument(Strings.concatInt("startIndex should be non-negative, but is ", start));
            // throw null is reached only if the helper returns, and it then raises a
            // NullPointerException.
            throw null;
        }
        if (end < 0) {
            Logger2.throwIllegalArgument(Strings.concatInt("endIndex should be non-negative, but is ", end));
            throw null;
        }
        if (end < start) {
            Logger2.throwIllegalArgument(Strings.concatPair(end, start, "endIndex should be not less than startIndex, but was ", " < "));
            throw null;
        }
    }

    @Override
    public final IndexedList take(int n) {
        int end = this.end;
        int start = this.start;
        // Example: start 2 and end 7 give a size of 5. take(3) yields [2,5), while take(5) or more
        // returns this view itself.
        if (n >= end - start) {
            return this;
        }
        return new SubList(source, start, n + start);
    }

    @Override
    public final IndexedList drop(int n) {
        int end = this.end;
        int start = this.start;
        // drop(2) on [2,7) yields [4,7), and dropping the whole size or more gives the shared
        // empty instance.
        if (n >= end - start) {
            return EmptyIndexedSet.INSTANCE;
        }
        return new SubList(source, start + n, end);
    }

    @Override
    public final Iterator iterator() {
        return new ListIterator2(this);
    }
}
