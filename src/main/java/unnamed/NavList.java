/*
 * Wraps an ArrayList as a List whose add, set and remove throw UnsupportedOperationException once
 * build() has set readOnly, while reads go straight to the backing list. AbstractList routes
 * add(element) through add(size(), element), so appends are checked as well.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * A list being built (Kotlin's buildList): added to, then sealed by build(), after which it is
 * read only.
 */
public final class NavList extends AbstractList {
    public final ArrayList items;
    /**
     * False until build(), and each write method checks it first.
     */
    public boolean readOnly;

    public NavList(int initialCapacity) {
        this.items = new ArrayList(initialCapacity);
    }

    /** Seals the list and returns it. */
    public final NavList build() {
        this.readOnly = true;
        return this;
    }

    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public final void add(int index, Object element) {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
        this.items.add(index, element);
    }

    @Override
    public final Object set(int index, Object element) {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
        return this.items.set(index, element);
    }

    @Override
    public final Object remove(int index) {
        if (this.readOnly) {
            throw new UnsupportedOperationException();
        }
        return this.items.remove(index);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // The base AbstractList iterator writes through this list's add, set and remove, so
        // changes made through it meet the same readOnly check.
        return new ListIteratorWrapper(super.listIterator(index));
    }
}
