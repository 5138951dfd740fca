package unnamed;

/** A signing certificate given by its encoded bytes. */
public final class ByteSignatureEntry extends SignatureEntry {
    private final byte[] bytes;

    public ByteSignatureEntry(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }
}
