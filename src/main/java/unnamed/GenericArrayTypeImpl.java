/*
 * Value implementation of GenericArrayType that stores its component type in canonical form. It
 * compares equal to any GenericArrayType that AppUtilities.typesEqual matches.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        // A null component type is rejected before canonicalization.
        Objects.requireNonNull(type);
        this.componentType = AppUtilities.canonicalizeType(type);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && AppUtilities.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final int hashCode() {
        // Hashing only the component type gives two instances built on the same component the same
        // hash.
        return this.componentType.hashCode();
    }

    public final String toString() {
        return AppUtilities.typeName(this.componentType) + "[]";
    }
}
