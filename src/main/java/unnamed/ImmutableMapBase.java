/*
 * Read-only Map base whose shared behaviour is written against ArrayImmutableMap. Size, values and
 * the entry-set view all come from casting this to that class. Mutators throw
 * UnsupportedOperationException. equals, hashCode and toString all go through entrySet, which is
 * built once and cached.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public abstract class ImmutableMapBase implements Map, Serializable {
    public static final Map.Entry[] EMPTY_ENTRIES = new Map.Entry[0];

    /**
     * Transient, so a deserialized map rebuilds the view lazily on first use.
     */
    public transient ConfigConstants entrySetCache;

    @Override
    public final ConfigConstants entrySet() {
        ConfigConstants result = this.entrySetCache;
        // Empty maps share Constants.EMPTY instead of allocating a view.
        if (result == null) {
            this.entrySetCache = result = ((ArrayImmutableMap) this).isEmpty() ? Constants.EMPTY : new EntrySetView((ArrayImmutableMap) this);
        }

        return result;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Containment is judged by get returning non-null, so a key mapped to null counts as
        // absent.
        return this.get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        return ((ArrayImmutableMap) this).valueList.contains(value);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            // Equal to any Map with an equal entry set, whatever that map's class.
            return !(object instanceof Map)
                    ? false : ((Map) (ArrayImmutableMap) this).entrySet().equals(((Map) object).entrySet());
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        // A null from get falls through to defaultValue even if the key is present.
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public abstract Object get(Object key);

    @Override
    public final int hashCode() {
        return CollectionHashing.setHashCode(this.entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((ArrayImmutableMap) this).size() == 0;
    }

    @Override
    public final Object put(Object k, Object v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        ArrayImmutableMap map = (ArrayImmutableMap) this;
        int size = map.size();
        String value = null;
        if (size >= 0) {
            // Reserves 8 characters per entry, capped at 2^30. For size 3 this is 24. The long
            // multiply keeps huge sizes from overflowing int before the cap applies.
            int capacity = (int) Math.min((long) size * 8L, 1073741824L);
            StringBuilder sb = new StringBuilder(capacity);
            sb.append('{');
            boolean first = true;

            for (Iterator iterator = ((Map) map).entrySet().iterator(); iterator.hasNext(); first = false) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!first) {
                    sb.append(", ");
                }

                sb.append(entry.getKey());
                sb.append('=');
                sb.append(entry.getValue());
            }

            sb.append('}');
            value = sb.toString();
        } else {
            // A negative size is reported through Logger2.throwIllegalArgument instead of building
            // a string.
            Logger2.throwIllegalArgument(Strings.concatNumber("size cannot be negative but was: ", size));
        }

        return value;
    }
}
