package unnamed

/**
 * A client web socket (as OkHttp's RealWebSocket) as its upgrade callback drives it: [a] holds the
 * listener (in [Owner.d], a [u20]), [d] the negotiated extensions, [o] the queued messages.
 */
abstract class gt0(
    @JvmField val a: Owner,
) {
    @JvmField
    var d: oe1? = null

    @JvmField
    val o = ArrayDeque<Any?>()

    /** Checks the upgrade response; throws when it is not a valid web socket handshake. */
    abstract fun a(response: xv0, exchange: xv0.Exchange?)

    /** Fails the socket with the error, reporting the response when there is one. */
    abstract fun c(e: Exception?, response: xv0?)

    /** Starts the reader and writer named name over the streams. */
    abstract fun d(name: String, streams: xs0)

    /** Starts a close with the reason and code; false when a close was already sent. */
    abstract fun b(reason: String, code: Int): Boolean

    /** Reads frames until the socket closes. */
    abstract fun e()

    /** What a socket reports to: [d] is its listener. */
    open class Owner(@JvmField val d: Any?)
}
