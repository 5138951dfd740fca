package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to an OTP send or resend: the challenge (the normalized phone number it
 * was sent to), its country code and the seconds before a new code may be requested.
 */
public final class PhoneOtpDto {
    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("phone_country_code")
    private String phoneCountryCode;

    @SerializedName("otp_time_expired")
    private Integer resendSeconds;

    public PhoneOtpDto() {
    }

    public PhoneOtpDto(String phoneNumber, String phoneCountryCode, Integer resendSeconds) {
        this.phoneNumber = phoneNumber;
        this.phoneCountryCode = phoneCountryCode;
        this.resendSeconds = resendSeconds;
    }

    public String phoneNumber() {
        return phoneNumber;
    }

    public String phoneCountryCode() {
        return phoneCountryCode;
    }

    public Integer resendSeconds() {
        return resendSeconds;
    }
}
