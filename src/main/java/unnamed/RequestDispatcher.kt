package unnamed

import com.aldenia.domain.account.model.AccountSession

/** Handles or refuses an assistant request made for a signed-in account. */
interface RequestDispatcher {
    suspend fun rejectRequest(requestId: Long, message: String, session: AccountSession)

    suspend fun handleRequest(requestId: Long, session: AccountSession): Any?
}
