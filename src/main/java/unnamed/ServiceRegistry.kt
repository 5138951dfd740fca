package unnamed

import android.content.Context
import com.aldenia.domain.account.model.AccountSession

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

    /** Phone lookup (password sign-in or OTP registration): ProfileCoordinator.requestPhoneOtp over the [AuthApi]. */
    @JvmField
    val authService = ProfileCoordinator(AuthApi(sessions))

    /** Issues the Google sign-in nonce. */
    @JvmField
    val sessionIdProvider = service

    /** Google sign-in. */
    @JvmField
    val sessionApi = service

    /** The in-memory session holder (`sessionCache.session`). */
    @JvmField
    val sessionCache = sessions

    companion object {
        /** Preferences file of the encrypted account session (see AppBridge kind 21). */
        const val SESSION_PREFERENCES = "acmeapp_account_secure"

        /**
         * The account services of the app: [apiBaseUrl] is the account API root (ends with "/"),
         * [reader] and [writer] the encrypted session load and save (AppBridge kind 21's
         * loadSession/saveSession), over the preferences file [SESSION_PREFERENCES].
         */
        @JvmStatic
        fun create(
            context: Context,
            apiBaseUrl: String,
            reader: () -> AccountSession?,
            writer: (AccountSession) -> Unit,
        ): ServiceRegistry {
            val preferences = context.applicationContext.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)
            return ServiceRegistry(AccountSessionManager(SessionStore(PreferenceStorage(preferences), reader, writer), apiBaseUrl))
        }

        /** The same, with [bridge] (an AppBridge of kind 21) loading and saving the encrypted session. */
        @JvmStatic
        fun create(context: Context, apiBaseUrl: String, bridge: AppBridge): ServiceRegistry =
            create(context, apiBaseUrl, bridge::loadSession, bridge::saveSession)
    }
}
