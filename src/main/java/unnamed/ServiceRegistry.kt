package unnamed

/**
 * The account services of the app graph (`graph().account`), built around one
 * [AccountSessionManager]: sessions and their store, phone lookup, OTP and Google sign-in,
 * password changes and account requests.
 */
class ServiceRegistry(@JvmField val sessions: AccountSessionManager) {
    @JvmField
    val service = AccountService(sessions)

    /** Account requests; `accounts.repository.currentSession()` is the signed-in session. */
    @JvmField
    val accounts = AccountRequestHandler(service)

    @JvmField
    val passwords = AccountPasswordManager(sessions)

    @JvmField
    val passwordManager = passwords

    /** Phone lookup (password sign-in or OTP registration). */
    @JvmField
    val authService = AuthApi(sessions)

    /** Issues the Google sign-in nonce. */
    @JvmField
    val sessionIdProvider = service

    /** Google sign-in. */
    @JvmField
    val sessionApi = service
}
