package unnamed

import java.util.Arrays
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

/**
 * WebSocket client that connects with bearer-token and client headers.
 */
class WebSocketClient2(
    websocketURL: String,
    accessToken: String,
    userId: Long,
    appVersion: String,
    callFactory: OkHttpClient
) {
    val messageChannel: Channel<Any?>
    val webSocket: WebSocket
    val listener: EventBridge

    init {
        messageChannel = CoroutineBuilders.channel(Int.MAX_VALUE, null, 6)
        val requestBuilder = Request.Builder()

        var wsUrl = websocketURL
        if (websocketURL.startsWith("ws:", ignoreCase = true)) {
            wsUrl = "http:" + websocketURL.substring(3)
        } else if (websocketURL.startsWith("wss:", ignoreCase = true)) {
            wsUrl = "https:" + websocketURL.substring(4)
        }
        requestBuilder.url(HttpUrl.get(wsUrl))
        requestBuilder.header("Authorization", "Bearer $accessToken")
        requestBuilder.header("X-Id", userId.toString())
        requestBuilder.header("app-version", appVersion)
        requestBuilder.header("Accept", "application/json")
        requestBuilder.header("Content-Type", "application/json")
        val request = requestBuilder.build()

        listener = EventBridge(this, 13)
        // OkHttp's newWebSocket copies the client for the upgrade (HTTP/1.1 only, no event
        // listener) and adds the Upgrade, Connection and Sec-WebSocket-* headers itself.
        val socket = callFactory.newWebSocket(request, listener)
        webSocket = socket
    }

    suspend fun awaitConnection(): SocketMessage? {
        return try {
            // Once the channel is closed, the result is null instead of an exception.
            messageChannel.receive() as SocketMessage
        } catch (e: ClosedReceiveChannelException) {
            null
        }
    }

    fun sendBinary(data: ByteArray): Boolean {
        val socket = webSocket
        // Copying first means later changes to the caller's array cannot alter the queued message.
        val copy = Arrays.copyOf(data, data.size)
        val bytes = Arrays.copyOf(copy, copy.size)
        val payload = ByteString.of(*bytes)
        // OkHttp queues the message only while the socket is open and the queue stays within
        // 16 MiB; beyond that it closes the socket with code 1001 and returns false.
        return socket.send(payload)
    }
}
