package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body that submits an OTP code for a phone number (in its +84 form).
 */
public final class CodeVerificationRequest {
    @SerializedName("phone")
    private final String phone;

    @SerializedName("code")
    private final String code;

    public CodeVerificationRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
