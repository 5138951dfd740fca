/*
 * Passes every ListIterator call, traversal and mutation alike, straight to delegate and keeps no
 * state of its own. Indices, removals, sets and adds are therefore those of the backing iterator,
 * and its rules and exceptions apply unchanged.
 */
package unnamed;

import java.util.ListIterator;

/**
 * A list iterator over a NavList, forwarding to the backing list's iterator.
 */
public final class ListIteratorWrapper implements ListIterator {
    public final ListIterator delegate;

    /**
     * The delegate is kept as given, so both share one cursor: advancing either advances the
     * other.
     */
    public ListIteratorWrapper(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }

    @Override
    public final void set(Object value) {
        this.delegate.set(value);
    }

    @Override
    public final void add(Object value) {
        this.delegate.add(value);
    }
}
