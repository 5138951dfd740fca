package unnamed

import java.io.EOFException
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Bridges socket events to coroutine code, chosen by kind. Kind 13: the listener of a
 * [WebSocketClient2] socket; messages go into the client's message channel, a close with 1000 or
 * an end of stream completes the channel, other closes and failures close it with a
 * [GptSocketException].
 */
class EventBridge(private val target: Any, private val kind: Int) : WebSocketListener() {

    override fun onMessage(webSocket: WebSocket, text: String) {
        when (kind) {
            13 -> (target as WebSocketClient2).messageChannel.trySend(SocketMessage(text, null))
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        when (kind) {
            13 -> (target as WebSocketClient2).messageChannel.trySend(SocketMessage(null, bytes))
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        when (kind) {
            // Answers the server's close so the socket can finish closing.
            13 -> webSocket.close(1000, null)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        when (kind) {
            13 -> (target as WebSocketClient2).messageChannel
                .close(if (code != 1000) GptSocketException(null) else null)
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        when (kind) {
            13 -> {
                val channel = (target as WebSocketClient2).messageChannel
                // End of stream counts as normal completion.
                if (t is EOFException) {
                    channel.close(null)
                    return
                }
                val message = t.message
                // Without a response, these closed-socket messages also count as normal completion.
                if (response == null && message != null && (message.contains("Socket is closed") ||
                        message.contains("Broken pipe") || message.contains("Connection reset") ||
                        message.contains("Socket closed"))
                ) {
                    channel.close(null)
                    return
                }
                channel.close(GptSocketException(response?.code()))
            }
        }
    }
}
