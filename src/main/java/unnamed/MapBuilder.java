/*
 * A small map built on arrays. Keys are found by a linear scan, new keys are appended at the end,
 * and a removal shifts every later slot down one place, so a later key's slot number changes.
 * modCount counts each structural change so that MapBuilderIterator can detect edits made outside
 * it. Once locked is set, every mutator throws; EMPTY is a shared instance that is locked from the
 * start.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * Insertion-ordered map kept in parallel keys and values arrays (values allocated lazily).
 * addKey returns the slot of a new key, or -(slot + 1) when the key is already there.
 */
public final class MapBuilder {
    public static final MapBuilder EMPTY;

    static {
        EMPTY = new MapBuilder(0);
        EMPTY.locked = true;
    }

    public Object[] keys;
    public Object[] values;
    public int size;
    public int modCount;
    public boolean locked;

    public MapBuilder(int capacity) {
        if (capacity < 0) {
            ArgumentChecks.fail("capacity must be non-negative.");
        }
        // values starts out null. Each method here that touches values checks for null first and
        // resizes it alongside keys.
        this.keys = new Object[capacity];
    }

    public void checkMutable() {
        if (locked) {
            throw new UnsupportedOperationException();
        }
    }

    public void ensureMutable() {
        checkMutable();
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int findKey(Object key) {
        for (int i = 0; i < size; i++) {
            // Objects.equals makes a null key match a stored null. Only the first size slots are
            // searched, so the spare capacity beyond them is never read.
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    public int addKey(Object key) {
        checkMutable();
        int index = findKey(key);
        if (index >= 0) {
            // The offset keeps a hit at slot 0 negative. For example, a key already at slot 2
            // returns -3, and the caller recovers the slot as -(r + 1).
            return -(index + 1);
        }
        if (size == keys.length) {
            // Capacity grows 0 to 8, then 8 to 16, 16 to 32, and so on; values grows to the same
            // length so its slots stay aligned with keys.
            int capacity = Math.max(8, keys.length * 2);
            keys = Arrays.copyOf(keys, capacity);
            if (values != null) {
                values = Arrays.copyOf(values, capacity);
            }
        }
        keys[size] = key;
        modCount++;
        // Returns the old size as the new slot, then increments it. In a map of size 3, the new
        // key gets slot 3 and size becomes 4.
        return size++;
    }

    public void removeKeyAt(int index) {
        checkMutable();
        // index must be below size; nothing checks it here. For example, with size 5 and index 1,
        // moved is 3, so slots 2 to 4 shift down to 1 to 3 and slot 4 is cleared.
        int moved = size - index - 1;
        System.arraycopy(keys, index + 1, keys, index, moved);
        keys[size - 1] = null;
        if (values != null) {
            System.arraycopy(values, index + 1, values, index, moved);
            values[size - 1] = null;
        }
        size--;
        modCount++;
    }

    public void clear() {
        checkMutable();
        // Clears only the used slots so their objects can be collected; the capacity stays the
        // same.
        Arrays.fill(keys, 0, size, null);
        if (values != null) {
            Arrays.fill(values, 0, size, null);
        }
        size = 0;
        modCount++;
    }
}
