package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one token refresh at a time. Kind 1 (the only one used) serves AccountSessionManager: a
 * caller that waited while another refreshed gets the stored session instead of refreshing again.
 */
class SingleFlightRefresher(@JvmField val kind: Byte) {
    private val lock = Mutex()

    suspend fun refresh(
        session: AccountSession,
        current: () -> AccountSession?,
        once: suspend (AccountSession) -> Result<AccountSession>,
    ): Result<AccountSession> {
        when (kind.toInt()) {
            else -> lock.withLock {
                // Same checks as ProfileCoordinator.refreshSession: the stored session must still
                // be the caller's account, and tokens that differ mean it was already refreshed.
                val stored = current() ?: return Result.failure(AuthErrors.SESSION_INVALID)
                if (stored.customerId != session.customerId) {
                    return Result.failure(AuthErrors.SESSION_INVALID)
                }
                if (stored.accessToken != session.accessToken || stored.refreshToken != session.refreshToken) {
                    return Result.success(stored)
                }
                return once(stored)
            }
        }
    }
}
