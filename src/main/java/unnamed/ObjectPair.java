/*
 * Immutable, serializable pair of two objects with value-based equality, hashing and a
 * parenthesized string form.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectPair implements Serializable {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        // Pairs are equal when both components match in order, so (a, b) and (b, a) differ.
        return CoroutineUtils.areEqual(this.first, other.first) && CoroutineUtils.areEqual(this.second, other.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // Null components hash as 0; e.g. a first hash of 2 and a second hash of 5 give 2*31+5 =
        // 67.
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return iHashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
