package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a Google sign-in: the Google ID token and the nonce it was requested with.
 */
public final class AccountAuthRequest {
    @SerializedName("id_token")
    private final String idToken;

    @SerializedName("nonce")
    private final String nonce;

    public AccountAuthRequest(String idToken, String nonce) {
        this.idToken = idToken;
        this.nonce = nonce;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public String toString() {
        return "AccountAuthRequest([REDACTED])";
    }
}
