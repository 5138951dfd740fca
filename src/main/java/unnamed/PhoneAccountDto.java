package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to an OTP code request: the account behind the phone, whether it has a
 * password, and the seconds before a new code may be requested.
 */
public final class PhoneAccountDto {
    @SerializedName("customer_id")
    private long customerId;

    @SerializedName("is_update_password")
    private Boolean hasPassword;

    @SerializedName("otp_time_expired")
    private Integer resendSeconds;

    public PhoneAccountDto() {
    }

    public PhoneAccountDto(long customerId, Boolean hasPassword, Integer resendSeconds) {
        this.customerId = customerId;
        this.hasPassword = hasPassword;
        this.resendSeconds = resendSeconds;
    }

    public long customerId() {
        return customerId;
    }

    public Boolean hasPassword() {
        return hasPassword;
    }

    public Integer resendSeconds() {
        return resendSeconds;
    }
}
