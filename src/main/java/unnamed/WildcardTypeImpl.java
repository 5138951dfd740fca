package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

/**
 * An immutable WildcardType with one upper bound and at most one lower bound; a lower-bounded
 * wildcard has Object as its upper bound. Bounds are canonicalized, and equals accepts any
 * WildcardType.
 */
public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        ArgumentChecks.checkArgument(lowerBounds.length <= 1);
        ArgumentChecks.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            AppUtilities.requireNonPrimitive(lowerBounds[0]);
            ArgumentChecks.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = AppUtilities.canonicalizeType(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            Objects.requireNonNull(upperBounds[0]);
            AppUtilities.requireNonPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = AppUtilities.canonicalizeType(upperBounds[0]);
        }
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : AppUtilities.EMPTY_TYPES;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof WildcardType) && AppUtilities.typesEqual(this, (WildcardType) other);
    }

    @Override
    public int hashCode() {
        // Same as Arrays.hashCode of the two bound arrays combined, as the platform's own does.
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
    }

    @Override
    public String toString() {
        if (lowerBound != null) {
            return "? super " + AppUtilities.typeName(lowerBound);
        }
        if (upperBound == Object.class) {
            return "?";
        }
        return "? extends " + AppUtilities.typeName(upperBound);
    }
}
