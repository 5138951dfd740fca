/*
 * Request body carrying the current and the new password, which Gson writes under the JSON names
 * current_password and new_password; equality and hashing use both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PasswordChangeRequest {
    @SerializedName(value="current_password")
    private final String currentPassword;
    @SerializedName(value="new_password")
    private final String newPassword;

    public PasswordChangeRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PasswordChangeRequest)) {
            return false;
        }
        object = (PasswordChangeRequest)object;
        // Two requests are equal only when both passwords match under CoroutineUtils.areEqual.
        if (!CoroutineUtils.areEqual(this.currentPassword, ((PasswordChangeRequest)object).currentPassword)) {
            return false;
        }
        return CoroutineUtils.areEqual(this.newPassword, ((PasswordChangeRequest)object).newPassword);
    }

    @Override
    public final int hashCode() {
        // The two field hashes combine as the first times 31 plus the second, so field hashes of 3
        // and 5 give 98.
        return this.currentPassword.hashCode() * 31 + this.newPassword.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.buildString("V1PasswordChangeRequest(currentPassword=", this.currentPassword, ", newPassword=", this.newPassword, ")");
    }
}
