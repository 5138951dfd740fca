package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** The scope of a producing coroutine (kotlinx ProducerScope); [trySendValue] offers a value without suspending. */
interface ProducerScopeCompat : ProducerScope<Any?> {
    /** trySend: the value goes to the channel if it has room now. */
    fun trySendValue(value: Any?) {
        trySend(value)
    }
}
