package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable byte string (as okio's ByteString), one of the options an {@link OptionIndex}
 * selects from. Ordered byte by byte, unsigned, a shorter string before any longer string it
 * starts.
 */
public final class ByteOption implements Comparable<ByteOption> {
    private final byte[] data;

    public ByteOption(byte[] data) {
        this.data = data.clone();
    }

    public static ByteOption encodeUtf8(String text) {
        return new ByteOption(text.getBytes(StandardCharsets.UTF_8));
    }

    public int length() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    /** True when the first byteCount bytes of this and of prefix are equal. */
    public boolean startsWith(int byteCount, ByteOption prefix) {
        if (byteCount > data.length || byteCount > prefix.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (data[i] != prefix.data[i]) {
                return false;
            }
        }
        return true;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    @Override
    public int compareTo(ByteOption other) {
        int common = Math.min(data.length, other.data.length);
        for (int i = 0; i < common; i++) {
            int a = data[i] & 0xff;
            int b = other.data[i] & 0xff;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(data.length, other.data.length);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ByteOption && Arrays.equals(data, ((ByteOption) other).data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
