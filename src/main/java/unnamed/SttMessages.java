package unnamed;

/**
 * Control messages of the speech-to-text stream. Audio frames go out prefixed with a zero type
 * byte (see MicStreamCoroutine); the start and end markers use the next type bytes, 1 and 2.
 * These two values are this build's choice (the code only shows the audio framing) and must be
 * checked against the speech server's protocol.
 */
public final class SttMessages {
    public static final byte[] start = {1};
    public static final byte[] end = {2};

    private SttMessages() {
    }
}
