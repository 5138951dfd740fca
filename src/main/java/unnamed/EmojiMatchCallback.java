package unnamed;

/**
 * Receives each emoji found while processing text, and gives the processed result.
 */
public interface EmojiMatchCallback {
    Object getResult();

    boolean handleEmoji(CharSequence text, int start, int end, EmojiRasterizer rasterizer);
}
