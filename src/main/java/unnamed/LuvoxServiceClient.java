package unnamed;

/**
 * Settings of the Luvox assistant engine: the voice to speak with and the transport to ask a
 * credential for (2 = WebTransport, anything else = WebSocket).
 */
public final class LuvoxServiceClient {
    public final int voiceType;
    public final int type;

    public LuvoxServiceClient(int voiceType, int type) {
        this.voiceType = voiceType;
        this.type = type;
    }
}
