package unnamed

import kotlinx.coroutines.CompletableDeferred

/** A web socket listener that reports the socket's opening through [openSignal]. */
class WebSocketOpenListener(
    @JvmField val openSignal: Signal = Signal(),
) {
    /** Completes once with the first value given to [complete]. */
    class Signal {
        @JvmField
        val opened = CompletableDeferred<Any?>()

        fun complete(value: Any?) {
            opened.complete(value)
        }
    }
}
