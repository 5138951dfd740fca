package unnamed;

/**
 * What the assistant backend hands out for one session: the engine endpoint and its access token.
 */
public final class SessionCredential {
    public final String endpoint;
    public final String accessToken;

    public SessionCredential(String endpoint, String accessToken) {
        this.endpoint = endpoint;
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // The token is not printed.
        return "SessionCredential(endpoint=" + endpoint + ")";
    }
}
