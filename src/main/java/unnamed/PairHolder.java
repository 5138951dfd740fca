/*
 * Immutable pairing of two untyped values; neither field is checked for null or type.
 */
package unnamed;

/**
 * Two values held together.
 */
public class PairHolder {
    public final Object primary;
    public final Object secondary;

    public PairHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
