package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body that asks the account API to send an OTP code to a phone number (in its +84 form).
 */
public final class CodeRequest {
    @SerializedName("phone")
    private final String phone;

    public CodeRequest(String phone) {
        phone.getClass();
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
