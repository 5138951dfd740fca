package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * EntryList over the array from an enum's values(); the array is not copied and never changed.
 */
public final class EntryListImpl extends AbstractList implements EntryList, RandomAccess {
    public final Object[] entries;

    public EntryListImpl(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return this.entries[index];
    }

    @Override
    public int size() {
        return this.entries.length;
    }
}
