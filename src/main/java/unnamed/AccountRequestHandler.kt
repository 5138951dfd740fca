/*
 * Passes account calls to an AccountService: updates go to registerAccount, info lookups go to
 * loginWithPassword, and session fetches need a current session before the service refreshes it.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession

/** Forwards account requests to [AccountService]. */
class AccountRequestHandler(
    @JvmField val repository: AccountService,
) {
    suspend fun submitAccountUpdate(
        customerId: Long,
        fullName: String,
        phoneNumber: String,
        clientIdentityToken: String,
    ): Result<CustomerProfile> {
        return repository.registerAccount(customerId, fullName, phoneNumber, clientIdentityToken)
    }

    suspend fun fetchAccountInfo(customerId: Long, customerPhone: String): Result<CustomerProfile> {
        return repository.loginWithPassword(customerId, customerPhone)
    }

    suspend fun fetchForSession(): Result<AccountSession> {
        // With no current session, the service is never asked to refresh, and callers get an
        // authentication_required failure.
        val session = repository.currentSession() ?: return Result.failure(IllegalStateException("authentication_required"))
        return repository.ensureFreshSession(session)
    }
}
