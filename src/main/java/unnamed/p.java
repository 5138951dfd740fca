package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A read-only iterator over enum entries.
 */
public final class p implements Iterator {
    public final EnumEntries entries;
    public int index;

    public p(EnumEntries entries) {
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.entries.count();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.entries.get(this.index++);
    }
}
