package unnamed;

import java.util.Arrays;

/**
 * A first-in first-out buffer of big-endian ints (the part of okio's Buffer that building an
 * option trie uses). {@link #size} is the number of unread bytes.
 */
public final class TrieBuffer {
    public long size;
    private int[] ints = new int[16];
    private int readIndex;
    private int writeIndex;

    public void writeInt(int value) {
        if (writeIndex == ints.length) {
            ints = Arrays.copyOf(ints, ints.length * 2);
        }
        ints[writeIndex++] = value;
        size += 4L;
    }

    public int readInt() {
        if (readIndex >= writeIndex) {
            throw new IllegalStateException("exhausted");
        }
        size -= 4L;
        return ints[readIndex++];
    }

    public boolean exhausted() {
        return readIndex >= writeIndex;
    }

    /** Moves every unread int of source to the end of this buffer, leaving source empty. */
    public void writeAll(TrieBuffer source) {
        while (!source.exhausted()) {
            writeInt(source.readInt());
        }
    }
}
