package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only list of an enum's constants in declaration order.
 */
public final class EnumEntriesList<E> extends AbstractList<E> {
    private final List<E> entries;

    public EnumEntriesList(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
