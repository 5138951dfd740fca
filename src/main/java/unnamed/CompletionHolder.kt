package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * Holds a value (such as a launched job) and a completion signal: [await] suspends until
 * [complete] is called.
 */
class CompletionHolder {
    @JvmField var value: Any? = null

    private val done = CompletableDeferred<Unit>()

    fun complete() {
        done.complete(Unit)
    }

    suspend fun await() {
        done.await()
    }
}
