/*
 * A value key singleton with no fields, whose equality and hash are fixed, so every instance
 * behaves as the same key.
 */
package unnamed;

import java.util.Arrays;

public final class NullValueKey implements ValueKey {
    public static final NullValueKey INSTANCE = new NullValueKey();

    @Override
    public final boolean equals(Object obj) {
        // An identical reference is equal at once. Any other object must be a NullValueKey.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NullValueKey)) {
            return false;
        }
        if (!AppUtils.equalsNullable(null, null) || !AppUtils.equalsNullable(null, null) || !AppUtils.equalsNullable(null, null) || !AppUtils.equalsNullable(null, null) || !AppUtils.equalsNullable(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        // The hash is built from a fixed array of constants, so every instance has the same hash
        // code.
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
