/*
 * Immutable pair of two ints, title and accent, with value equality: two instances are equal only
 * when both ints match.
 */
package unnamed;

public final class CalloutVisual {
    public final int title;
    public final int accent;

    public CalloutVisual(int i, int i2) {
        this.title = i;
        this.accent = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalloutVisual)) {
            return false;
        }
        CalloutVisual calloutVisual = (CalloutVisual) obj;
        if (this.title != calloutVisual.title) {
            return false;
        }
        if (this.accent != calloutVisual.accent) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Integer.hashCode(this.title);
        // Integer.hashCode returns the int itself, so title 1 and accent 2 hash to 31 × 1 + 2 =
        // 33.
        return Integer.hashCode(this.accent) + (hashCode * 31);
    }

    public final String toString() {
        return "CalloutVisual(title=" + this.title + ", accent=" + this.accent + ")";
    }
}
