package unnamed;

import okhttp3.Protocol;

/** The HTTP protocols (okhttp3.Protocol). */
public final class NetworkProtocol {

    public static final Protocol HTTP_1_0 = Protocol.HTTP_1_0;
    public static final Protocol HTTP_1_1 = Protocol.HTTP_1_1;
    public static final Protocol SPDY_3 = Protocol.SPDY_3;
    public static final Protocol HTTP_2 = Protocol.HTTP_2;
    public static final Protocol H2_PRIOR_KNOWLEDGE = Protocol.H2_PRIOR_KNOWLEDGE;
    public static final Protocol QUIC = Protocol.QUIC;

    private NetworkProtocol() {
    }
}
