/*
 * Equality and hashing both come from getBytes, so entries with identical encoded bytes count as
 * equal whatever their subclass.
 */
package unnamed;

import java.util.Arrays;

/** A signing certificate, compared by its encoded bytes. */
public abstract class SignatureEntry {

    public abstract byte[] getBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureEntry && Arrays.equals(getBytes(), ((SignatureEntry) other).getBytes());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal byte arrays give equal hashes.
        return Arrays.hashCode(getBytes());
    }
}
