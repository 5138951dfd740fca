/*
 * Describes a generic type with a raw type, type arguments and an optional owner, usable wherever
 * java.lang.reflect.ParameterizedType is expected. The constructor validates and canonicalizes
 * every part once, so equals, hashCode and toString always work on canonical forms. The argument
 * array is copied both in and out, so neither the caller's array nor a returned array can alter
 * the stored arguments.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        Objects.requireNonNull(rawType);
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            // A nested class that is not static (it has an enclosing class and lacks the static
            // modifier) must be given an owner. Top-level and static nested classes may pass null.
            ArgumentChecks.checkArgument((ownerType != null) || (Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null));
        }

        this.ownerType = (ownerType == null) ? null : AppUtilities.canonicalizeType(ownerType);
        this.rawType = AppUtilities.canonicalizeType(rawType);
        // The clone is taken before validation, so later writes to the caller's array have no
        // effect. Each argument must be non-null and non-primitive, or the constructor throws.
        this.typeArguments = ((Type[]) typeArguments.clone());
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            AppUtilities.requireNonPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = AppUtilities.canonicalizeType(this.typeArguments[i]);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Accepts any ParameterizedType implementation, not only this class; the comparison itself
        // is delegated to typesEqual.
        return (other instanceof ParameterizedType) && (AppUtilities.typesEqual(this, (ParameterizedType) other));
    }

    @Override
    public Type[] getActualTypeArguments() {
        return ((Type[]) this.typeArguments.clone());
    }

    @Override
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public int hashCode() {
        // XORs the arguments' array hash with the raw type's hash, and folds in the owner's hash
        // only when an owner is present.
        int result = (Arrays.hashCode(typeArguments) ^ rawType.hashCode());
        if (ownerType != null) {
            result ^= ownerType.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        int length = typeArguments.length;
        if (length == 0) {
            return AppUtilities.typeName(rawType);
        }
        // The capacity estimate allows 30 characters per part, so two arguments reserve 90. The
        // owner type is never printed.
        StringBuilder stringBuilder = new StringBuilder((length + 1) * 30);
        stringBuilder.append(AppUtilities.typeName(rawType));
        stringBuilder.append("<").append(AppUtilities.typeName(typeArguments[0]));
        for (int i = 1; i < length; i++) {
            stringBuilder.append(", ").append(AppUtilities.typeName(typeArguments[i]));
        }
        return stringBuilder.append(">").toString();
    }
}
