package unnamed

import com.aldenia.domain.account.model.AccountSession
import retrofit2.HttpException

/**
 * Runs [block] with [session] and applies the account API's session statuses to a failure:
 * HTTP 401 refreshes the session and runs [block] again with the new one (at most [retries]
 * times); HTTP 644 invalidates the session. A session that cannot be refreshed (the refresh itself
 * answers 401 or 644) is invalidated too; both end in [AuthErrors.SESSION_EXPIRED].
 */
suspend fun <T> withSessionRetry(
    session: AccountSession,
    retries: Int,
    block: suspend (AccountSession) -> Result<T>,
    refresh: suspend (AccountSession) -> Result<AccountSession>,
    invalidate: (AccountSession) -> Unit,
): Result<T> {
    var current = session
    var left = retries
    while (true) {
        val result = block(current)
        val status = (result.exceptionOrNull() as? HttpException)?.code() ?: return result
        if (status == 644) {
            invalidate(current)
            return Result.failure(AuthErrors.SESSION_EXPIRED)
        }
        if (status != 401 || left <= 0) {
            return result
        }
        left--
        val refreshed = refresh(current)
        val refreshStatus = (refreshed.exceptionOrNull() as? HttpException)?.code()
        if (refreshStatus == 401 || refreshStatus == 644) {
            invalidate(current)
            return Result.failure(AuthErrors.SESSION_EXPIRED)
        }
        current = refreshed.getOrElse { return Result.failure(it) }
    }
}
