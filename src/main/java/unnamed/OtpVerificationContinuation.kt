/*
 * Verifies an OTP with the stored lastPhone token and builds the account session. It then clears
 * both pending phone fields, or returns null when there is no token.
 */
package unnamed

internal suspend fun AccountSessionManager.verifyOtpCode(channel: String, purpose: String, deviceId: String, timestamp: Long): com.aldenia.domain.account.service.AccountData? {
    val token = lastPhone
    if (token == null) {
        Logger2.error("Missing OTP verification token")
        return null
    }
    val response = phoneAuthService.verify(V1PasswordSetupRequest(token, channel))
    val session = buildSessionOrDefaults(response, phone = purpose)
    phoneAccount = null
    lastPhone = null
    return session
}
