/*
 * Request body holding a verification token and a password, which Gson writes under the names
 * verification_token and password. Equality and hashing cover both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class V1PasswordSetupRequest {

    @SerializedName(value = "verification_token")
    private final String verificationToken;

    @SerializedName(value = "password")
    private final String password;

    public V1PasswordSetupRequest(String verificationToken, String password) {
        // Both arguments must be non-null; getClass() throws NullPointerException here, and
        // hashCode later dereferences both fields.
        verificationToken.getClass();
        password.getClass();
        this.verificationToken = verificationToken;
        this.password = password;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof V1PasswordSetupRequest)) return false;
        V1PasswordSetupRequest v1PasswordSetupRequest = (V1PasswordSetupRequest) obj;
        return CoroutineUtils.areEqual(this.verificationToken, v1PasswordSetupRequest.verificationToken)
                && CoroutineUtils.areEqual(this.password, v1PasswordSetupRequest.password);
    }

    public final int hashCode() {
        // Token hash times 31 plus password hash, so swapping the two values changes the result.
        return this.password.hashCode() + (this.verificationToken.hashCode() * 31);
    }

    public final String toString() {
        return Strings.concat("V1PasswordSetupRequest(verificationToken=", this.verificationToken, ", password=", this.password, ")");
    }
}
