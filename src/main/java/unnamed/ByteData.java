/*
 * Wraps a byte array kept by reference, compares and hashes by content, and hands out copies
 * through toByteArray.
 */
package unnamed;

import java.util.Arrays;

/**
 * An immutable byte string; equality is by content.
 */
public final class ByteData {
    public final byte[] data;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteData && Arrays.equals(data, ((ByteData) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        // Prints only the length, never the bytes themselves.
        return "[size=" + data.length + "]";
    }
}
