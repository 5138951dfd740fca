package unnamed

import com.aldenia.domain.account.model.AccountSession
import retrofit2.HttpException

/**
 * The account side of the assistant (GoGPT) socket: hands the socket a valid account session,
 * refreshed when the request asks for it. No signed-in session, or one that cannot be refreshed,
 * fails the socket with [GptSocketException] (401, or the refresh's HTTP status).
 */
class WebSocketClient(@JvmField val sessions: AccountSessionManager) {
    @JvmField
    var session: AccountSession? = null

    @JvmName("updateSession")
    suspend fun updateSession(request: SessionRequest?): AccountSession {
        val current = sessions.currentSession() ?: throw GptSocketException(401)
        val result = if (request?.forceRefresh == true) sessions.refreshSession(current) else sessions.getValidSession(current)
        val updated = result.getOrElse { error ->
            throw GptSocketException((error as? HttpException)?.code() ?: 401)
        }
        session = updated
        return updated
    }
}
