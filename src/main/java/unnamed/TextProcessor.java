/*
 * Wrapper over EmojiCompat.get() that passes load-state queries and range processing through
 * unchanged.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Forwards to the process-wide EmojiCompat instance.
 */
public final class TextProcessor {
    public final EmojiCompat delegate;

    private TextProcessor(EmojiCompat delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds a new wrapper on every call; EmojiCompat.get() throws if EmojiCompat was never
     * initialised.
     */
    public static TextProcessor getInstance() {
        return new TextProcessor(EmojiCompat.get());
    }

    public int getState() {
        return delegate.getLoadState();
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return delegate.process(text, start, end);
    }
}
