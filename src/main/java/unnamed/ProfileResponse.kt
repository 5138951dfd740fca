package unnamed

import com.google.gson.annotations.SerializedName

/** The account API's answer to a profile request: the profile is under "data". */
class ProfileResponse(
    @JvmField @SerializedName("data") val data: Data,
) {
    /** The profile; any of the texts may be missing. */
    class Data(
        @JvmField @SerializedName("user_id") val userId: Long,
        @JvmField @SerializedName("display_name") val displayName: String?,
        @JvmField @SerializedName("email") val email: String?,
        @JvmField @SerializedName("avatar_url") val avatarUrl: String?,
    )
}
