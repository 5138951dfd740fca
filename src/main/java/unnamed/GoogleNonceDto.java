package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the nonce the account API issues for a Google sign-in.
 */
public final class GoogleNonceDto {
    @SerializedName("nonce")
    public String nonce;

    public String getNonce() {
        return nonce;
    }
}
