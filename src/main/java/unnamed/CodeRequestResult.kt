package unnamed

/**
 * Outcome of an OTP code request: the account id, whether it signs in with a password, its
 * e-mail when known, the seconds before a resend (as sent by the server), the challenge (phone
 * number) and where the code went.
 */
data class CodeRequestResult(
    @JvmField val customerId: Long,
    @JvmField val passwordEnabled: Boolean,
    @JvmField val email: String?,
    @JvmField val ttlSeconds: Int?,
    @JvmField val phoneNumber: String?,
    @JvmField val destination: String?,
)
