package unnamed;

import java.util.AbstractList;

/**
 * A read-only list; count() is its size.
 */
public abstract class ReadOnlyList extends AbstractList {
    public abstract int count();

    @Override
    public int size() {
        return count();
    }
}
