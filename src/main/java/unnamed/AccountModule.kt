package unnamed

/**
 * The account reloads Settings runs (container().accountModule): [sessionLoader] loads the signed-in
 * account again (refreshing its session) after the account page found its profile incomplete, and
 * [syncer] does the same before the page is drawn again. Both go through the account services'
 * request handler.
 */
class AccountModule(account: ServiceRegistry) {
    @JvmField
    val sessionLoader = ProfileReloader(account.accounts)

    @JvmField
    val syncer = sessionLoader

    class ProfileReloader(private val accounts: AccountRequestHandler) {
        /** The current session, refreshed; fails with "authentication_required" when signed out. */
        suspend fun load(): Result<com.aldenia.domain.account.model.AccountSession> = accounts.fetchForSession()

        suspend fun sync(): Result<com.aldenia.domain.account.model.AccountSession> = load()
    }
}
