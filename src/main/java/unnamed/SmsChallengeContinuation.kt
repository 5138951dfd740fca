/*
 * Resends the pending OTP challenge by SMS and replaces phoneAccount with the new challenge. It
 * returns null when there is no challenge id.
 */
package unnamed

internal suspend fun AccountSessionManager.requestSmsChallenge(): Any? {
    val challengeId = phoneAccount?.challengeId
    if (challengeId == null) {
        Logger2.error("Missing OTP challenge")
        return null
    }
    val response = phoneAuthService.resend(ResendOtpRequest(challengeId, "sms"))
    val challenge = toPhoneAccountFromResponse(response)
    phoneAccount = challenge
    return challenge
}
