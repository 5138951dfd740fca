package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The link from the account session to the connected client: [client]'s events carry session
 * changes such as "logout" to whoever collects them.
 */
class SessionBridge(
    @JvmField val client: Client = Client(),
) {
    class Client {
        @JvmField
        val events = Events()
    }

    /** Named session events; emit never suspends (an event nobody takes in time is dropped). */
    class Events {
        private val flow = MutableSharedFlow<String>(extraBufferCapacity = 16)

        val names: SharedFlow<String> get() = flow

        fun emit(name: String) {
            flow.tryEmit(name)
        }
    }
}
