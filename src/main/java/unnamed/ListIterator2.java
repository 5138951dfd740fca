/*
 * Walks a SubList's source from start up to end. The constructor skips the first start values, so
 * position is the source index of the next value. If the source is shorter than start, hasNext is
 * false at once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the values of a SubList: those of its source from start up to end.
 */
public final class ListIterator2 implements Iterator {
    public final Iterator source;
    public final int end;
    public int position;

    public ListIterator2(SubList list) {
        this.source = list.source.iterator();
        this.end = list.end;
        while (position < list.start && source.hasNext()) {
            source.next();
            position++;
        }
    }

    @Override
    public boolean hasNext() {
        return position < end && source.hasNext();
    }

    @Override
    public Object next() {
        // Only end is checked here; a source that runs out earlier throws from its own next.
        if (position >= end) {
            throw new NoSuchElementException();
        }
        position++;
        return source.next();
    }
}
