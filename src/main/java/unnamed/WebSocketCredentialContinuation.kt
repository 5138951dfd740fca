/*
 * Runs one of three suspend tasks chosen by a kind byte, and can be used as a suspend lambda over
 * CoroutineScope whose invoke forwards to invokeSuspend. Kinds 0 and 1 pass a request id and the
 * AccountSession input to a RequestDispatcher, either rejecting the request with a fixed message
 * or delegating it to handleRequest. Kind 2 handles the credential step of a session controller:
 * it logs the request and fetches a credential for the chosen transport. If the request is still
 * active under the controller's lock, it moves the request to CONNECTING and starts the matching
 * engine. Its finally block releases requestJob whether the step succeeds or fails.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * 与请求处理和 WS 侧连接相关的挂起逻辑。
 *
 * ### 它具体接管什么
 * - kind 0：以“暂不支持该请求”的提示拒绝请求；
 * - kind 1：交给请求处理方处理；
 * - kind 2：WS 侧凭据请求：取得凭据后，若请求仍有效则记录结果、切到 CONNECTING 并上报凭据，
 *   结束时清除仍指向本次请求的任务。
 */
class WebSocketCredentialContinuation private constructor(
    private val kind: Byte,
    private val owner: Any,
    private val requestId: Long,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is not stored. The requestJob holder is read only when the task
     * finishes, so it can be filled after construction.
     */
    constructor(wsClient: LuvoxSessionController, requestId: Long, requestJob: CompletionHolder, continuation: Continuation<*>?) : this(2, wsClient, requestId, requestJob)

    constructor(dispatcher: RequestDispatcher, requestId: Long, kind: Byte) : this(kind, dispatcher, requestId, null)

    override suspend fun invoke(scope: CoroutineScope) {
        invokeSuspend(scope)
    }

    suspend fun invokeSuspend(input: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                (owner as RequestDispatcher).rejectRequest(
                    requestId,
                    "Hi\u1ec7n t\u1ea1i, ch\u00fang t\u00f4i ch\u01b0a h\u1ed7 tr\u1ee3 \u0111\u01b0\u1ee3c y\u00eau c\u1ea7u n\u00e0y c\u1ee7a b\u1ea1n",
                    input as AccountSession,
                )
                return Unit
            }

            1.toByte() -> {
                // Returns whatever handleRequest yields, unlike kind 0, which always returns Unit.
                return (owner as RequestDispatcher).handleRequest(requestId, input as AccountSession)
            }

            else -> {
                val wsClient = owner as LuvoxSessionController
                val requestJobRef = argument as CompletionHolder
                try {
                    // Config type 2 selects WebTransport and every other type uses WebSocket. The
                    // same test later chooses createClient or runVoiceChannel.
                    val channel = if (wsClient.config.type == 2) "webtransport" else "websocket"
                    wsClient.logEvent(
                        requestId,
                        "credential_request",
                        "protocol=$channel",
                    )
                    // CancellationException is rethrown so coroutine cancellation still
                    // propagates. Any other Exception is kept as a value instead of escaping.
                    val outcome: Any = try {
                        CredentialSuccess(wsClient.provider.fetchCredential(channel))
                    } catch (error: kotlinx.coroutines.CancellationException) {
                        throw error
                    } catch (error: Exception) {
                        error
                    }
                    // After a failed fetch the method returns early, but the finally block still
                    // clears requestJob.
                    val credential = when (outcome) {
                        is CredentialSuccess -> outcome.value
                        // A refused or failed fetch ends the session with an error, which the
                        // mascot reports.
                        is Exception -> {
                            wsClient.logEvent(requestId, "credential_result", "result=failure")
                            wsClient.reportError(requestId, "credential_error", outcome.message ?: "")
                            return Unit
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The fetch suspends, so whether this request is still active is checked after
                    // it returns and under the lock. A request that is no longer active drops the
                    // credential, and only the cleanup runs.
                    val stillActive = synchronized(wsClient.lock) {
                        wsClient.isActiveSession(requestId)
                    }
                    if (stillActive) {
                        wsClient.logEvent(
                            requestId,
                            "credential_result",
                            "result=success",
                        )
                        wsClient.updateState(
                            requestId,
                            CallbackState.CONNECTING,
                        )
                        // The transport the credential was asked for picks the engine: the Luvox
                        // SDK for WebTransport, the voice channel (runVoiceChannel) for WebSocket.
                        if (wsClient.config.type == 2) {
                            wsClient.createClient(requestId, credential)
                        } else {
                            wsClient.runVoiceChannel(requestId, credential)
                        }
                    }
                } finally {
                    synchronized(wsClient.lock) {
                        // If the holder is unset, UninitializedPropertyAccessException is thrown
                        // from inside finally and replaces any exception already in flight.
                        val requestJob = requestJobRef.value
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property requestJob has not been initialized"
                            )
                        // The identity check clears the field only while it still points to this
                        // request's job, so a newer request's job is left in place.
                        if (wsClient.requestJob === requestJob) {
                            wsClient.requestJob = null
                        }
                    }
                }
                return Unit
            }
        }
    }
}
