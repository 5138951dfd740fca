/*
 * Takes the first value of the owner's state flow: an empty flow or a null first value clears the
 * connection, otherwise a connected, ready owner is marked unready, disconnected and collected.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class PollCoroutine(private val owner: SerialOwner) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = owner.stateHolder.get().firstOrNull()
        if (item == null) {
            owner.connection = null
            return
        }
        if (owner.connected && owner.ready) {
            owner.ready = false
            owner.connection = null
            owner.collector.collect()
        }
    }
}
