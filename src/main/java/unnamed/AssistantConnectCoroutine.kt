/*
 * Runs one connect attempt for a request. Variant 0 hands the work to an AssistantConnector; any
 * other variant fetches a credential and starts an engine only if this request is still the active
 * one with a callback. Cancellation is rethrown, and other failures are reported against the
 * request id.
 */
package unnamed

import java.util.concurrent.CancellationException

class AssistantConnectCoroutine(
    private val owner: Any,
    private val requestId: Long,
    private val variant: Byte,
) {

    suspend operator fun invoke() {
        if (variant == 0.toByte()) {
            (owner as AssistantConnector).connect(requestId)
            return
        }

        val session = owner as SessionController
        val credential = try {
            session.credentialProvider.fetchCredential("webtransport")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            session.reportFailure(requestId, "assistant_connect_failed", "Không thể kết nối trợ lý")
            return
        }

        try {
            // The request may have been superseded while the credential was being fetched.
            synchronized(session.lock) {
                if (session.activeRequestId != requestId || session.activeCallback == null) return
            }
            val connection = session.engineFactory.create(credential)
            val accepted = synchronized(session.lock) {
                // This is checked again under the lock after create, because the active request
                // can change while the engine is built; a null result drops the attempt without
                // reporting.
                if (session.activeRequestId != requestId || session.activeCallback == null) return@synchronized null
                session.engine = connection
                connection.start(SessionCallback(session, requestId, 6.toByte()))
            }
            // accepted is null when the request was superseded, so only an explicit false from
            // start is reported as a rejection.
            if (accepted == false) {
                session.reportFailure(requestId, "engine_rejected", "Không thể kết nối trợ lý")
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            session.reportFailure(requestId, "assistant_connect_failed", "Không thể kết nối trợ lý")
        }
    }
}
