package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterators. Merged class, one switch on the tag:
 * 0: over a {@link LinkedEntryMap} from the first entry to the last (as arch-core's
 *    SafeIterableMap ascending iterator); a removal it is told of moves it on, so it survives
 *    removals during iteration;
 * 1: the same from the last entry to the first;
 * 2: over a list, in order (as Kotlin's AbstractList iterator).
 */
public class EntryIterator implements Iterator, RemovalListener {
    public final byte kind;
    public LinkedEntry nextEntry;
    public LinkedEntry expectedEnd;
    public final List list;
    public int index;

    public EntryIterator(LinkedEntry start, LinkedEntry expectedEnd, byte kind) {
        this.kind = kind;
        this.nextEntry = start;
        this.expectedEnd = expectedEnd;
        this.list = null;
    }

    public EntryIterator(List list) {
        this.kind = 2;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 2:
                return index < list.size();
            default:
                return nextEntry != null;
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 2:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return list.get(index++);
            default:
                LinkedEntry result = nextEntry;
                nextEntry = nextNode();
                return result;
        }
    }

    @Override
    public void onRemoved(LinkedEntry entry) {
        if (kind == 2) {
            return;
        }
        if (expectedEnd == entry && entry == nextEntry) {
            nextEntry = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextEntry == entry) {
            nextEntry = nextNode();
        }
    }

    private LinkedEntry nextNode() {
        if (nextEntry == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(nextEntry);
    }

    private LinkedEntry forward(LinkedEntry entry) {
        return kind == 1 ? entry.prev : entry.next;
    }

    private LinkedEntry backward(LinkedEntry entry) {
        return kind == 1 ? entry.next : entry.prev;
    }
}
