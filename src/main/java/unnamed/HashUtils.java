package unnamed;

/**
 * Hash folding step of generated hashCode methods.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + value's hash) * factor; a null value counts 0. */
    public static int mixHash(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
