package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that is filled and then frozen (as Kotlin's MapBuilder behind buildMap): while
 * {@link #readOnly} is false it takes put, remove and clear; once frozen every change throws.
 * {@link #size} is the entry count. {@link #EMPTY} is the shared frozen empty map.
 */
public final class MutableMapBuilder<K, V> extends AbstractMap<K, V> {
    public static final MutableMapBuilder EMPTY;

    static {
        EMPTY = new MutableMapBuilder();
        EMPTY.readOnly = true;
    }

    private final LinkedHashMap<K, V> backing = new LinkedHashMap<>();
    public boolean readOnly;
    public int size;

    public void checkIsMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        checkIsMutable();
        V old = backing.put(key, value);
        size = backing.size();
        return old;
    }

    @Override
    public V remove(Object key) {
        checkIsMutable();
        V old = backing.remove(key);
        size = backing.size();
        return old;
    }

    @Override
    public void clear() {
        checkIsMutable();
        backing.clear();
        size = 0;
    }

    @Override
    public V get(Object key) {
        return backing.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return backing.containsKey(key);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return Collections.unmodifiableMap(backing).entrySet();
    }
}
