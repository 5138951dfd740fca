/*
 * Exposes the keys of a MapBuilder as a mutable Set, forwarding membership, size, clearing and
 * single-element add and remove to the map. Bulk add, remove and retain first check that the map
 * is mutable, then use the ElementSet versions, which run through this class's own add, remove and
 * iterator. Changes made through the set go straight into the backing map, and changes to the map
 * show up in the set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class BackedSet extends ElementSet implements Serializable {
    public static final BackedSet EMPTY = new BackedSet(MapBuilder.EMPTY);
    public final MapBuilder backingMap;

    public BackedSet(MapBuilder map) {
        super(0);
        Objects.requireNonNull(map);
        this.backingMap = map;
    }

    public BackedSet() {
        // Starts from a new MapBuilder constructed with argument 8.
        this(new MapBuilder(8));
    }

    @Override
    public final boolean add(Object obj) {
        // Counts the set as changed only when addKey returns a non-negative value.
        return this.backingMap.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Objects.requireNonNull(collection);
        // Checks mutability first so that a read-only map fails even for an empty collection,
        // where super would never call add.
        this.backingMap.checkMutable();
        return super.addAll(collection);
    }

    @Override
    public final int computeSize() {
        return this.backingMap.size;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapBuilderIterator(this.backingMap, (byte) 1);
    }

    @Override
    public final boolean remove(Object obj) {
        this.backingMap.checkMutable();
        MapBuilder map = this.backingMap;
        // A negative index means the key is absent, and the map is left unchanged.
        int index = map.findKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeKeyAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        this.backingMap.checkMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        this.backingMap.checkMutable();
        return super.retainAll(collection);
    }
}
