package unnamed;

/**
 * An account-authentication request read from an intent.
 */
public final class AuthIntentRequest {
    public final AuthEntry entry;
    public final boolean returnResult;

    public AuthIntentRequest(AuthEntry entry, boolean returnResult) {
        this.entry = entry;
        this.returnResult = returnResult;
    }
}
