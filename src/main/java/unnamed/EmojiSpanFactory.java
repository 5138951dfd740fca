package unnamed;

/**
 * Makes the span that draws one matched emoji.
 */
public interface EmojiSpanFactory {
    Object createSpan(EmojiRasterizer rasterizer);
}
