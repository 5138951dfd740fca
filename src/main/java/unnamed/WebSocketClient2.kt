package unnamed

import java.net.ProtocolException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Random

/**
 * WebSocket client that connects with bearer-token and client headers.
 */
class WebSocketClient2(
    websocketURL: String,
    accessToken: String,
    userId: Long,
    appVersion: String,
    callFactory: HttpClient
) {
    val messageChannel: MessageChannel
    val webSocket: RealSocket

    init {
        val minCompress = callFactory.minWebSocketMessageToCompress
        messageChannel = CoroutineBuilders.channel(Int.MAX_VALUE, null, 6)
        val requestBuilder = RequestBuilder(6)

        var wsUrl = websocketURL
        if (websocketURL.startsWith("ws:", ignoreCase = true)) {
            wsUrl = "http:" + websocketURL.substring(3)
        } else if (websocketURL.startsWith("wss:", ignoreCase = true)) {
            wsUrl = "https:" + websocketURL.substring(4)
        }
        val urlBuilder = UrlBuilder()
        urlBuilder.parse(null, wsUrl)
        requestBuilder.url = urlBuilder.build()
        requestBuilder.header("Authorization", "Bearer $accessToken")
        requestBuilder.header("X-Id", userId.toString())
        requestBuilder.header("app-version", appVersion)
        requestBuilder.header("Accept", "application/json")
        requestBuilder.header("Content-Type", "application/json")
        val request = requestBuilder.build()

        val listener = EventBridge(this, 13)
        val socket = RealSocket(TaskScheduler.INSTANCE, request, listener, Random(), 0L, minCompress)
        // A caller-set extensions header fails the socket at once and no request is sent. The
        // extension is added only in the upgrade request below.
        if ((request.headers as HeaderList).get("Sec-WebSocket-Extensions") != null) {
            socket.fail(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null)
        } else {
            // Copy the client's settings for the upgrade connection.
            val builder = HttpClientBuilder()
            builder.dispatcher = callFactory.dispatcher
            builder.connectionPool = callFactory.connectionPool
            builder.interceptors.addAll(callFactory.interceptors)
            builder.networkInterceptors.addAll(callFactory.networkInterceptors)
            builder.eventListenerFactory = callFactory.eventListenerFactory
            builder.retryOnConnectionFailure = callFactory.retryOnConnectionFailure
            builder.authenticator = callFactory.authenticator
            builder.followRedirects = callFactory.followRedirects
            builder.followSslRedirects = callFactory.followSslRedirects
            builder.cookieJar = callFactory.cookieJar
            builder.dns = callFactory.dns
            builder.proxySelector = callFactory.proxySelector
            builder.proxyAuthenticator = callFactory.proxyAuthenticator
            builder.socketFactory = callFactory.socketFactory
            builder.sslSocketFactory = callFactory.sslSocketFactory
            builder.trustManager = callFactory.trustManager
            builder.connectionSpecs = callFactory.connectionSpecs
            builder.protocols = callFactory.protocols
            builder.hostnameVerifier = callFactory.hostnameVerifier
            builder.certificatePinner = callFactory.certificatePinner
            builder.certificateChainCleaner = callFactory.certificateChainCleaner
            builder.callTimeout = callFactory.callTimeout
            builder.connectTimeout = callFactory.connectTimeout
            builder.readTimeout = callFactory.readTimeout
            builder.writeTimeout = callFactory.writeTimeout
            builder.minWebSocketMessageToCompress = minCompress
            builder.routeDatabase = callFactory.routeDatabase

            // This must follow the copy above, because it replaces the copied event listener
            // factory.
            builder.eventListenerFactory = CommonSupport(16)

            // If ONLY_HTTP1 breaks any of these rules, the constructor throws
            // IllegalArgumentException.
            val protocols = ArrayList<NetworkProtocol?>(RealSocket.ONLY_HTTP1)
            require(
                protocols.contains(NetworkProtocol.H2_PRIOR_KNOWLEDGE) ||
                        protocols.contains(NetworkProtocol.HTTP_1_1)
            ) {
                "protocols must contain h2_prior_knowledge or http/1.1: $protocols"
            }
            require(!protocols.contains(NetworkProtocol.H2_PRIOR_KNOWLEDGE) || protocols.size <= 1) {
                "protocols containing h2_prior_knowledge cannot use other protocols: $protocols"
            }
            require(!protocols.contains(NetworkProtocol.HTTP_1_0)) {
                "protocols must not contain http/1.0: $protocols"
            }
            require(!protocols.contains(null)) { "protocols must not contain null" }
            protocols.remove(NetworkProtocol.SPDY_3)
            // The copied route database is kept only when the protocol list matches the source
            // client's.
            if (protocols != builder.protocols) {
                builder.routeDatabase = null
            }
            builder.protocols = Collections.unmodifiableList(protocols)
            val upgradeClient = HttpClient(builder)

            val upgradeBuilder = request.newBuilder()
            upgradeBuilder.header("Upgrade", "websocket")
            upgradeBuilder.header("Connection", "Upgrade")
            // Version 13 is the WebSocket protocol version from RFC 6455.
            upgradeBuilder.header("Sec-WebSocket-Key", socket.key)
            upgradeBuilder.header("Sec-WebSocket-Version", "13")
            upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate")
            val upgradeRequest = upgradeBuilder.build()

            val call = HttpCall(upgradeClient, upgradeRequest, true)
            socket.call = call
            call.enqueue(CallbackBridge(socket, upgradeRequest, 10))
        }
        webSocket = socket
    }

    suspend fun awaitConnection(): SocketMessage? {
        return try {
            // Once the channel is closed, the result is null instead of an exception.
            messageChannel.receive() as SocketMessage
        } catch (e: ChannelClosedException) {
            null
        }
    }

    fun sendBinary(data: ByteArray): Boolean {
        val socket = webSocket
        // Copying first means later changes to the caller's array cannot alter the queued message.
        val copy = Arrays.copyOf(data, data.size)
        val bytes = Arrays.copyOf(copy, copy.size)
        val payload = ByteSeq(bytes)
        // The state check, the size update and queueing happen under the socket lock, so
        // concurrent sends and close agree on the queue size.
        synchronized(socket) {
            if (socket.failed || socket.closeEnqueued) {
                return false
            }
            val queued = socket.queueSize
            // Messages are only queued while the total stays within 16 MiB.
            if (bytes.size + queued <= 16777216L) {
                socket.queueSize = queued + bytes.size
                socket.messageQueue.add(BinaryMessage(payload))
                socket.runWriter()
                return true
            }
            // The rejected message is not queued. The socket closes with code 1001 and false is
            // returned.
            socket.close(null, 1001)
        }
        return false
    }
}
