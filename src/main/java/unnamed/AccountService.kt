package unnamed

import com.aldenia.domain.account.model.AccountSession

/**
 * The account API as the sign-in screens and request handlers use it: OTP code requests with the
 * pending challenge in [phoneAccount], profile calls, and sessions kept fresh by [sessions].
 */
class AccountService(
    @JvmField val sessions: AccountSessionManager,
    @JvmField val verificationService: PhoneVerificationService = sessions.phoneAuthService,
) {
    /** The pending OTP challenge, or null when none was requested. */
    @JvmField
    var phoneAccount: PhoneAccount? = null

    fun currentSession(): AccountSession? = sessions.currentSession()

    /** The session, refreshed first when the server asks for it. */
    @JvmName("ensureFreshSession")
    suspend fun ensureFreshSession(session: AccountSession): Result<AccountSession> =
        sessions.getValidSession(session)

    @JvmName("resendCode")
    suspend fun resendCode(requestId: Long, attempt: Int): Result<PhoneAccount> =
        sessions.resendCode(requestId, attempt).onSuccess { phoneAccount = it }

    /** Update the signed-in account's name and phone number. */
    suspend fun registerAccount(
        customerId: Long,
        fullName: String,
        phoneNumber: String,
        clientIdentityToken: String,
    ): Result<CustomerProfile> {
        val session = currentSession() ?: return Result.failure(IllegalStateException("authentication_required"))
        return sessions.validateSession(session) { current ->
            verificationService.updateProfile(
                "Bearer ${current.accessToken}", customerId, fullName, phoneNumber, clientIdentityToken,
            )
        }
    }

    /** Read the profile of an account of the signed-in customer. */
    suspend fun loginWithPassword(customerId: Long, customerPhone: String): Result<CustomerProfile> {
        val session = currentSession() ?: return Result.failure(IllegalStateException("authentication_required"))
        return sessions.validateSession(session) { current ->
            verificationService.fetchAccountInfo("Bearer ${current.accessToken}", customerId, customerPhone)
        }
    }

    /**
     * A nonce for a Google sign-in, kept in [AccountSessionManager.lastError] for the verify call
     * that follows (see loadAccountSession).
     */
    suspend fun fetchNonce(): Result<String?> =
        sessions.runGuarded { verificationService.fetchNonce().nonce }
            .onSuccess { sessions.lastError = it }

    /** Sign in with a Google ID token and store the session. */
    suspend fun signInWithGoogle(idToken: String): Result<AccountSession> =
        sessions.runAndStoreSession {
            sessions.loadAccountSession(idToken) ?: error("Auth response does not contain a session")
        }

    /** Send an OTP to [phone] and keep the challenge for a resend. */
    suspend fun sendOtp(phone: String): Result<OtpSendResult> =
        sessions.requestOtp(phone).map { account ->
            phoneAccount = account
            OtpSendResult(account.customerId, account.resendSeconds)
        }

    /**
     * Check the OTP of challenge [requestId]; the verification token the server returns is kept in
     * [AccountSessionManager.lastPhone] for the password setup that follows (verifyOtpCode).
     */
    suspend fun confirmOtp(requestId: Long, phone: String, code: String): Result<String> =
        sessions.runGuarded { verificationService.checkOtp(requestId, AccountService.normalizePhone(phone), code) }
            .onSuccess { sessions.lastPhone = it }

    companion object {
        /** "0912345678" and "84912345678" become "+84912345678"; other forms are kept. */
        @JvmStatic
        fun normalizePhone(phone: String): String = when {
            phone.startsWith("+84") -> phone
            phone.startsWith("84") -> "+$phone"
            phone.startsWith("0") -> "+84" + phone.substring(1)
            else -> phone
        }

        /** A stable positive id for a challenge or phone number (never 0). */
        @JvmStatic
        fun parseId(value: String): Long {
            val hashed = value.hashCode().toLong() and Long.MAX_VALUE
            return if (hashed < 1L) 1L else hashed
        }
    }
}
