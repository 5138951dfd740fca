/*
 * A read-only entry set over an ArrayImmutableMap that holds the map itself rather than a copy.
 * Each step of its iterator pairs the map's key and value at one index.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The read-only entry set of an ArrayImmutableMap, in the map's order. */
public final class EntrySetView extends ConfigConstants {
    public final ArrayImmutableMap map;

    public EntrySetView(ArrayImmutableMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int index;

            @Override
            public boolean hasNext() {
                // The map's size is read on each call rather than fixed when the iterator is made.
                return index < map.size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = index++;
                // SimpleImmutableEntry rejects setValue, so entries cannot write back into the
                // map.
                return new AbstractMap.SimpleImmutableEntry(map.keyAt(i), map.valueAt(i));
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }
}
