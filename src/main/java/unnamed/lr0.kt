package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** The scope of a producing coroutine (kotlinx ProducerScope); [g] offers a value without suspending. */
interface lr0 : ProducerScope<Any?> {
    /** trySend: the value goes to the channel if it has room now. */
    fun g(value: Any?) {
        trySend(value)
    }
}
