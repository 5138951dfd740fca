/*
 * A plain holder that Gson fills by the snake_case keys in @SerializedName; the getters return the
 * fields unchanged.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an account's profile as the account API returns it.
 */
public final class CustomerProfile {
    /**
     * A missing customer_id leaves the primitive at 0, while missing string fields stay null.
     */
    @SerializedName("customer_id")
    public long customerId;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("email")
    public String email;

    @SerializedName("avatar_url")
    public String avatarUrl;

    public long getCustomerId() {
        return customerId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
