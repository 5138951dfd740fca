/*
 * Records whether the given int was nonzero; negative values also count as enabled.
 */
package unnamed;

public final class Flag {
    public final boolean enabled;

    public Flag(int i) {
        boolean z = false;
        if (i != 0) {
            z = true;
        }
        this.enabled = z;
    }
}
