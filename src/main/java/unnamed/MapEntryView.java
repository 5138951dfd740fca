/*
 * Exposes one slot of a MapBuilder's parallel keys and values arrays as a Map.Entry, addressed by
 * index. The builder's modCount is captured at construction, and getKey, getValue and setValue
 * compare against it first, so an entry kept across a later change to the map throws
 * ConcurrentModificationException on use. equals, hashCode and toString go through those getters
 * and carry the same check. setValue writes straight into the builder's values array and requires
 * the builder to be mutable
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntryView implements Map.Entry {
    /**
     * Compared on every access; it matches the builder's modCount only while the map is unchanged
     * since this entry was made
     */
    public final int expectedModCount;
    public final int index;
    public final MapBuilder map;

    public MapEntryView(MapBuilder mapBuilder, int i) {
        this.map = mapBuilder;
        this.index = i;
        this.expectedModCount = mapBuilder.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Matches any Map.Entry implementation whose key and value compare equal, not only
            // other views of this builder
            if (CoroutineUtils.areEqual(entry.getKey(), getKey()) && CoroutineUtils.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        checkForComodification();
        return this.map.keys[this.index];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        checkForComodification();
        Object[] objArr = this.map.values;
        // Throws NullPointerException when the values array has not been allocated yet
        objArr.getClass();
        return objArr[this.index];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        // Follows the Map.Entry hash rule with null counted as 0, e.g. key hash 5 with a null
        // value gives 5 ^ 0 = 5
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        checkForComodification();
        MapBuilder mapBuilder = this.map;
        mapBuilder.ensureMutable();
        Object[] objArr = mapBuilder.values;
        // The values array is allocated lazily with the keys' capacity
        if (objArr == null) {
            int length = mapBuilder.keys.length;
            if (length < 0) {
                ArgumentChecks.fail("capacity must be non-negative.");
                return null;
            }
            objArr = new Object[length];
            mapBuilder.values = objArr;
        }
        int entryIndex = this.index;
        // The old value is returned, and it is null for a freshly allocated array
        Object previous = objArr[entryIndex];
        objArr[entryIndex] = obj;
        return previous;
    }

    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
