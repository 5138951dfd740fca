/*
 * Holds one input-injection result: its display, its latency in milliseconds and whether it was
 * accepted. Equality, hashing and the text form all use these three fields.
 */
package unnamed;

public final class InputInjectionMetric {
    public final int displayId;
    public final long latencyMillis;
    public final boolean accepted;

    public InputInjectionMetric(int displayId, long latencyMillis, boolean accepted) {
        this.displayId = displayId;
        this.latencyMillis = latencyMillis;
        this.accepted = accepted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InputInjectionMetric)) return false;
        InputInjectionMetric obj = (InputInjectionMetric) other;
        if (this.displayId != obj.displayId) return false;
        if (this.latencyMillis != obj.latencyMillis) return false;
        return this.accepted == obj.accepted;
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31, e.g. displayId 1, latency
        // 5, accepted true gives (1*31+5)*31+1231 = 2347.
        int result = Integer.hashCode(this.displayId);
        result = result * 31 + Long.hashCode(this.latencyMillis);
        result = result * 31 + Boolean.hashCode(this.accepted);
        return result;
    }

    @Override
    public String toString() {
        return "InputInjectionMetric(displayId=" + this.displayId + ", latencyMillis=" + this.latencyMillis + ", accepted=" + this.accepted + ")";
    }
}
