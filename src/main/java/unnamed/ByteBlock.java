package unnamed;

/**
 * An immutable block of bytes.
 */
public final class ByteBlock {
    public final byte[] data;

    public ByteBlock(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }
}
