/*
 * Immutable Gson model of an account status reply: a customer id, a password-update flag, and
 * optional type, OTP expiry and nested status. The nested data field has the same type, so one
 * reply can wrap another to any depth. equals, hashCode and toString cover all five fields and
 * follow that nesting.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountStatusDto {
    @SerializedName("customer_id")
    private final long customerId;
    
    @SerializedName("is_update_password")
    private final boolean isUpdatePassword;
    
    @SerializedName("type")
    private final Integer type;
    
    @SerializedName("otp_time_expired")
    private final Integer otpExpiresInSeconds;
    
    /**
     * Recursive field: equals, hashCode and toString below each descend into it through the nested
     * object's own methods.
     */
    @SerializedName("data")
    private final AccountStatusDto data;
    
    // Bits 4, 8 and 16 of defaultsMask reset type, otpExpiresInSeconds and data to null.
    public AccountStatusDto(final long customerId, final boolean isUpdatePassword, final Integer type, final Integer otpExpiresInSeconds, final AccountStatusDto data, final int defaultsMask, final DefaultConstructorMarker marker) {
        // The primitive fields have no default here, so only bits 4, 8 and 16 matter. For example,
        // a mask of 0x0C nulls type and otpExpiresInSeconds and keeps the data value that was
        // passed in.
        this(customerId, isUpdatePassword, (defaultsMask & 4) != 0 ? null : type, (defaultsMask & 8) != 0 ? null : otpExpiresInSeconds, (defaultsMask & 0x10) != 0 ? null : data);
    }
    
    public AccountStatusDto(final long customerId, final boolean isUpdatePassword, final Integer type, final Integer otpExpiresInSeconds, final AccountStatusDto data) {
        super();
        this.customerId = customerId;
        this.isUpdatePassword = isUpdatePassword;
        this.type = type;
        this.otpExpiresInSeconds = otpExpiresInSeconds;
        this.data = data;
    }
    
    public final long getCustomerId() {
        return this.customerId;
    }
    
    public final boolean isUpdatePassword() {
        return this.isUpdatePassword;
    }
    
    public final Integer getType() {
        return this.type;
    }
    
    public final Integer getOtpExpiresInSeconds() {
        return this.otpExpiresInSeconds;
    }
    
    public final AccountStatusDto getData() {
        return this.data;
    }
    
    @Override
    public final boolean equals(final Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof AccountStatusDto)) {
            return false;
        }
        final AccountStatusDto that = (AccountStatusDto) p0;
        if (this.customerId != that.customerId) {
            return false;
        }
        if (this.isUpdatePassword != that.isUpdatePassword) {
            return false;
        }
        if (!CoroutineUtils.equalsNullable(this.type, that.type)) {
            return false;
        }
        if (!CoroutineUtils.equalsNullable(this.otpExpiresInSeconds, that.otpExpiresInSeconds)) {
            return false;
        }
        if (!CoroutineUtils.equalsNullable(this.data, that.data)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold, with each null field adding 0. Worked example with id
        // 1, flag false and the rest null: 1, then 31 + 1237 = 1268, then ×31 three times gives
        // 39308, 1218548 and 37774988.
        var result = Long.hashCode(this.customerId);
        result = result * 31 + Boolean.hashCode(this.isUpdatePassword);
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + (this.otpExpiresInSeconds == null ? 0 : this.otpExpiresInSeconds.hashCode());
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }
    
    @Override
    public final String toString() {
        // The nested data prints through its own toString, so a chain of statuses prints as nested
        // parentheses.
        return "AccountStatusDto(customerId=" + this.customerId + ", isUpdatePassword=" + this.isUpdatePassword + ", type=" + this.type + ", otpExpiresInSeconds=" + this.otpExpiresInSeconds + ", data=" + this.data + ")";
    }
}
