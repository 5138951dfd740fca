/*
 * Stores an int as a boolean flag, so toInt returns 1 for any nonzero input and 0 for zero, and
 * toString defers to ToStringHelper.
 */
package unnamed;

import java.io.Serializable;

public abstract class BooleanBackedValue
implements IntValue,
Serializable {
    public final boolean enabled;

    public BooleanBackedValue(int value) {
        this.enabled = value != 0;
    }

    @Override
    public final int toInt() {
        return this.enabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return ToStringHelper.describe(this);
    }
}
