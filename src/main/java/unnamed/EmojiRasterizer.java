package unnamed;

/**
 * One matched emoji: its metadata flags (bit 4: already handled, not replaced) and the
 * metadata index.
 */
public class EmojiRasterizer {
    public int flags;
    public final int index;

    public EmojiRasterizer(int index, int flags) {
        this.index = index;
        this.flags = flags;
    }
}
