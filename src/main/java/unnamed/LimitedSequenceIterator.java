package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a LimitedSequence. Built with the sequence alone it drops the first count values of
 * the source; built with a tag it yields at most count values.
 */
public final class LimitedSequenceIterator implements Iterator {
    public final boolean take;
    public final Iterator source;
    public int left;

    public LimitedSequenceIterator(LimitedSequence sequence) {
        this.take = false;
        this.source = sequence.source.iterator();
        this.left = sequence.count;
    }

    public LimitedSequenceIterator(LimitedSequence sequence, byte tag) {
        this.take = true;
        this.source = sequence.source.iterator();
        this.left = sequence.count;
    }

    private void drop() {
        while (left > 0 && source.hasNext()) {
            source.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        if (take) {
            return left > 0 && source.hasNext();
        }
        drop();
        return source.hasNext();
    }

    @Override
    public Object next() {
        if (take) {
            if (left == 0) {
                throw new NoSuchElementException();
            }
            left--;
            return source.next();
        }
        drop();
        return source.next();
    }
}
