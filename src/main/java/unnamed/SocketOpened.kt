package unnamed

/** The signal sent to a web socket's listener when the socket has opened. */
class SocketOpened private constructor() {
    companion object {
        @JvmField
        val INSTANCE = SocketOpened()
    }
}
