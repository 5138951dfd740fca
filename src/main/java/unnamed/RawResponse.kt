package unnamed

import java.io.Closeable

/**
 * A raw HTTP response as the web socket upgrade reads it: [headers] its headers and [exchange] the
 * exchange it came on (which gives the socket's streams).
 */
abstract class RawResponse(
    @JvmField val headers: Headers,
    @JvmField val exchange: Exchange,
) : Closeable {
    /** Header names ([name]) and values ([value]) by index. */
    class Headers(private val namesAndValues: List<String>) {
        fun size(): Int = namesAndValues.size / 2

        fun name(index: Int): String = namesAndValues[index * 2]

        fun value(index: Int): String = namesAndValues[index * 2 + 1]
    }

    /**
     * The request/response exchange: [newWebSocketStreams] opens the web socket streams,
     * [bodyComplete] ends the exchange.
     */
    abstract class Exchange {
        abstract fun newWebSocketStreams(): WebSocketStreams

        abstract fun bodyComplete(requestDone: Boolean, responseDone: Boolean, error: Exception?)
    }
}
