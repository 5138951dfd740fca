package unnamed

/**
 * A pending phone sign-in: the account id, whether the account has a password, the seconds before
 * a new code may be requested, and the challenge (the phone number the code was sent to).
 */
data class PhoneAccount(
    @JvmField val customerId: Long,
    @JvmField val hasPassword: Boolean?,
    @JvmField val resendSeconds: Int,
    @JvmField val phoneNumber: String?,
    @JvmField val phoneCountryCode: String?,
) {
    /** The id a resend refers to. */
    val challengeId: String?
        get() = phoneNumber
}
