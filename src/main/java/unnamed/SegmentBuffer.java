package unnamed;

import okio.Buffer;
import okio.ByteString;

/**
 * A growable byte buffer (okio Buffer) with the write and read calls AppBridge.fromStrings uses.
 */
public final class SegmentBuffer {
    public final Buffer buffer = new Buffer();

    public void writeByte(int b) {
        this.buffer.writeByte(b);
    }

    /** Writes text's chars from start (inclusive) to end (exclusive) as UTF-8. */
    public void writeUtf8Range(int start, int end, String text) {
        this.buffer.writeUtf8(text, start, end);
    }

    public void writeUtf8(String text) {
        this.buffer.writeUtf8(text);
    }

    public byte readByte() {
        return this.buffer.readByte();
    }

    public ByteString readByteString(long count) throws java.io.EOFException {
        return this.buffer.readByteString(count);
    }

    public long getSize() {
        return this.buffer.size();
    }
}
