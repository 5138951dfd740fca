package unnamed

/**
 * The negotiated Sec-WebSocket-Extensions (as OkHttp's WebSocketExtensions): whether
 * permessage-deflate is on, its window and context-takeover parameters, and whether the header
 * had anything unknown.
 */
data class WebSocketExtensions(
    @JvmField val perMessageDeflate: Boolean,
    @JvmField val clientMaxWindowBits: Int?,
    @JvmField val clientNoContextTakeover: Boolean,
    @JvmField val serverMaxWindowBits: Int?,
    @JvmField val serverNoContextTakeover: Boolean,
    @JvmField val unknownValues: Boolean,
)
