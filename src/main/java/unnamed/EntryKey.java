/*
 * An immutable key pairing a namespace with an id. Equality and hash use both parts, nulls
 * allowed, so equal pairs find the same map entry.
 */
package unnamed;

import java.util.Objects;

/**
 * The key of a KeyedEntry: a namespace and an id; equal when both are.
 */
public final class EntryKey {
    public final String namespace;
    public final String id;

    public EntryKey(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntryKey)) {
            return false;
        }
        EntryKey that = (EntryKey) other;
        return Objects.equals(this.namespace, that.namespace) && Objects.equals(this.id, that.id);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(this.namespace, this.id);
    }

    @Override
    public String toString() {
        return "EntryKey(namespace=" + this.namespace + ", id=" + this.id + ")";
    }
}
