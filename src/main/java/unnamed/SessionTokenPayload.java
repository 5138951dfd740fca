package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The claims read from a Google ID token's payload: the e-mail and phone used as fallbacks.
 */
public final class SessionTokenPayload {
    @SerializedName("email")
    public String email;

    @SerializedName("phone_number")
    public String phone;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
