package unnamed;

import okio.Buffer;

/** Bytes written at the end and read from the front (an okio Buffer), with text helpers. */
public final class ByteQueue {
    public final Buffer buffer = new Buffer();

    /** The number of bytes held. */
    public long getSize() {
        return buffer.size();
    }

    /** Writes the UTF-8 bytes of text's characters from start up to end. */
    public ByteQueue writeRange(int start, int end, String text) {
        buffer.writeUtf8(text, start, end);
        return this;
    }

    public ByteQueue writeText(String text) {
        buffer.writeUtf8(text);
        return this;
    }

    /** Writes the low 8 bits of value as one byte. */
    public ByteQueue writeByteValue(int value) {
        buffer.writeByte(value);
        return this;
    }

    /** Writes the code point's UTF-8 bytes. */
    public ByteQueue writeCodePoint(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
        return this;
    }

    public boolean isExhausted() {
        return buffer.exhausted();
    }

    public byte readByte() {
        return buffer.readByte();
    }

    /** Reads all bytes held as UTF-8 text. */
    public String readText() {
        return buffer.readUtf8();
    }

    public byte[] readBytes(long byteCount) throws java.io.EOFException {
        return buffer.readByteArray(byteCount);
    }
}
