package unnamed

import java.io.Closeable

/**
 * A raw HTTP response as the web socket upgrade reads it: [h] its headers and [o] the exchange it
 * came on (which gives the socket's streams).
 */
abstract class xv0(
    @JvmField val h: Headers,
    @JvmField val o: Exchange,
) : Closeable {
    /** Header names ([c]) and values ([e]) by index. */
    class Headers(private val namesAndValues: List<String>) {
        fun size(): Int = namesAndValues.size / 2

        fun c(index: Int): String = namesAndValues[index * 2]

        fun e(index: Int): String = namesAndValues[index * 2 + 1]
    }

    /** The request/response exchange: [d] opens the web socket streams, [a] ends the exchange. */
    abstract class Exchange {
        abstract fun d(): xs0

        abstract fun a(requestDone: Boolean, responseDone: Boolean, error: Exception?)
    }
}
