package unnamed

import kotlinx.coroutines.CompletableDeferred

/** A web socket listener that reports the socket's opening through [a]. */
class u20(
    @JvmField val a: Signal = Signal(),
) {
    /** Completes once with the first value given to [g]. */
    class Signal {
        @JvmField
        val opened = CompletableDeferred<Any?>()

        fun g(value: Any?) {
            opened.complete(value)
        }
    }
}
