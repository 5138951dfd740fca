package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a sign-in, registration or refresh answer of the account API.
 */
public final class AuthResponse {
    @SerializedName("customer_id")
    public Long userId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    public AuthResponse() {
    }

    public AuthResponse(Long userId, String accessToken, String refreshToken) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        // Tokens never reach logs through this string.
        return "AuthResponse(userId=" + userId + ")";
    }
}
