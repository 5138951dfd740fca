package unnamed

/**
 * A client web socket (as OkHttp's RealWebSocket) as its upgrade callback drives it: [owner] holds
 * the listener (in [Owner.listener], a [WebSocketOpenListener]), [extensions] the negotiated
 * extensions, [messageAndCloseQueue] the queued messages.
 */
abstract class RealWebSocket(
    @JvmField val owner: Owner,
) {
    @JvmField
    var extensions: WebSocketExtensions? = null

    @JvmField
    val messageAndCloseQueue = ArrayDeque<Any?>()

    /** Checks the upgrade response; throws when it is not a valid web socket handshake. */
    abstract fun checkUpgradeSuccess(response: RawResponse, exchange: RawResponse.Exchange?)

    /** Fails the socket with the error, reporting the response when there is one. */
    abstract fun failWebSocket(e: Exception?, response: RawResponse?)

    /** Starts the reader and writer named name over the streams. */
    abstract fun initReaderAndWriter(name: String, streams: WebSocketStreams)

    /** Starts a close with the reason and code; false when a close was already sent. */
    abstract fun close(reason: String, code: Int): Boolean

    /** Reads frames until the socket closes. */
    abstract fun loopReader()

    /** What a socket reports to: [listener] is its listener. */
    open class Owner(@JvmField val listener: Any?)
}
