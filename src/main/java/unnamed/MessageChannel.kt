package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * A channel of messages (kotlinx Channel) that can also be completed normally ([complete]) or
 * closed with a cause, optionally cancelling what is still buffered.
 */
class MessageChannel(private val channel: Channel<Any?>) : Channel<Any?> by channel {

    /** Closes the channel; receivers get what was sent, then the end (or the cause). */
    fun complete(cause: Throwable?): Boolean = channel.close(cause)

    fun close(cause: Throwable?, cancel: Boolean): Boolean {
        if (cancel) {
            channel.cancel(java.util.concurrent.CancellationException(cause?.message).apply { initCause(cause) })
            return true
        }
        return channel.close(cause)
    }
}
