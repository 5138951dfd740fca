/*
 * Holds an activation reply's payload as Gson reads it, under the JSON keys endpoint and
 * access_token; two payloads are equal only when both fields match, two nulls counting as a match.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of an assistant activation reply: where to connect and the token to present.
 */
public final class ActivationPayload {
    @SerializedName("endpoint")
    public final String endpoint;
    @SerializedName("access_token")
    public final String accessToken;

    public ActivationPayload(String endpoint, String accessToken) {
        this.endpoint = endpoint;
        this.accessToken = accessToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActivationPayload)) return false;
        ActivationPayload that = (ActivationPayload) other;
        return java.util.Objects.equals(endpoint, that.endpoint) && java.util.Objects.equals(accessToken, that.accessToken);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(endpoint, accessToken);
    }

    @Override
    public String toString() {
        // The access token is left out, so only the endpoint appears when a payload is printed or
        // logged.
        return "ActivationPayload(endpoint=" + endpoint + ")";
    }
}
