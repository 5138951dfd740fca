/*
 * Records which validation rule an input failed; two results are equal exactly when they hold the
 * same enum constant, and the hash comes from that constant.
 */
package unnamed;

/**
 * The input failed the rule named by {@link #reason}.
 */
public final class InvalidResult extends ResultState {
    public final InvalidReason reason;

    public InvalidResult(InvalidReason reason) {
        // Throws NullPointerException on a null reason, so reason is never null afterwards.
        reason.getClass();
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InvalidResult && ((InvalidResult) other).reason == reason;
    }

    @Override
    public int hashCode() {
        return reason.hashCode();
    }

    @Override
    public String toString() {
        return "InvalidResult(reason=" + reason + ")";
    }
}
