/*
 * Immutable pair of a network generation string and a data-enabled flag, either of which may be
 * null, with field-by-field equality and hashing.
 */
package unnamed;

public final class NetworkDisplay {
    public final Boolean dataEnabled;
    public final String generation;

    public NetworkDisplay(String str, Boolean bool) {
        this.generation = str;
        this.dataEnabled = bool;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkDisplay)) {
            return false;
        }
        NetworkDisplay networkDisplay = (NetworkDisplay) obj;
        return CoroutineUtils.areEqual(this.generation, networkDisplay.generation) && CoroutineUtils.areEqual(this.dataEnabled, networkDisplay.dataEnabled);
    }

    public final int hashCode() {
        String str = this.generation;
        // The hash is 31 times the generation hash plus the flag hash, each null counting as 0, so
        // two null fields hash to 0.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.dataEnabled;
        return result + (bool != null ? bool.hashCode() : 0);
    }

    public final String toString() {
        return "NetworkDisplay(generation=" + this.generation + ", dataEnabled=" + this.dataEnabled + ")";
    }
}
