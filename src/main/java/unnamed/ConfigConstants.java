/*
 * A base for read-only sets: subclasses supply only iterator and size, and add, remove, clear and
 * the bulk mutators are final and always throw, so no subclass can re-enable them.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;

/** A read-only set: every mutator throws UnsupportedOperationException. */
public abstract class ConfigConstants extends AbstractSet {
    @Override
    public final boolean add(Object o) {
        // Throws even when the element is already present, rather than quietly returning false.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
