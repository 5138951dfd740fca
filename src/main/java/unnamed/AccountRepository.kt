package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The account calls of the background tasks: [requestRunner] runs a request block and turns a
 * thrown exception into a Failure (kind 4); [accountService] loads the signed-in profile (kind 5).
 */
class AccountRepository(
    @JvmField val requestRunner: RequestRunner,
    @JvmField val accountService: PhoneAccountService,
) {
    /** [session] with the profile the server holds for it (kind 5); a refused token throws. */
    suspend fun loadProfile(session: AccountSession): AccountSession =
        suspendCoroutineUninterceptedOrReturn { BackgroundTaskContinuation(this, null, 5).invoke(session, it) }
}
