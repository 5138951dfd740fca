package unnamed

/**
 * What the account API knows about a phone number: the account (or challenge) id, whether it has
 * a password, and the seconds before an OTP may be resent when the server sends them.
 */
data class PhoneStatus(
    @JvmField val id: Long,
    @JvmField val hasPassword: Boolean,
    @JvmField val resendSeconds: Int?,
)
