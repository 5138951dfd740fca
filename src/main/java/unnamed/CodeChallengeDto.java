package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a {@link CodeRequest}: the challenge (the phone number the code went
 * to), where it was sent, the seconds before a resend, and how the account signs in ("password"
 * or "otp").
 */
public final class CodeChallengeDto {
    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("destination")
    public String destination;

    @SerializedName("otp_time_expired")
    public Integer ttlSeconds;

    @SerializedName("method")
    public String method;

    @SerializedName("is_update_password")
    public boolean passwordEnabled;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDestination() {
        return destination;
    }

    public Integer getTtlSeconds() {
        return ttlSeconds;
    }

    public String getMethod() {
        return method;
    }

    public boolean getPasswordEnabled() {
        return passwordEnabled;
    }
}
