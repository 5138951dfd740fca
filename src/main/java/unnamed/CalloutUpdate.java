package unnamed;

/**
 * One change to the assistant session callout, handed to the callout's update: whether it shows,
 * the recognition state its indicator animates (null: none) and the body text (null: keep the
 * current text). The last constructor argument is the Kotlin default-argument mask the callers
 * pass; a null argument already means its default here.
 */
public final class CalloutUpdate {
    public final boolean visible;
    public final Object processingState;
    public final CharSequence body;

    public CalloutUpdate(boolean visible, Object processingState, CharSequence body, int defaults) {
        this.visible = visible;
        this.processingState = processingState;
        this.body = body;
    }
}
