package unnamed

/**
 * Phone lookup of the sign-in form: whether a number has an account with a password (sign in with
 * it) or must register through an OTP.
 */
class AuthApi(@JvmField val sessions: AccountSessionManager) {
    /** The account status of [phone] (leading-0 form); sent to the server in its +84 form. */
    suspend fun lookupPhone(phone: String): Result<PhoneStatus> =
        sessions.runGuarded {
            val dto = sessions.phoneAuthService.lookupPhone(sessions.normalizePhone(phone))
            PhoneStatus(dto.customerId, dto.isUpdatePassword, dto.otpExpiresInSeconds)
        }
}
