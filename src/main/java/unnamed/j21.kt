package unnamed

/** The signal sent to a web socket's listener when the socket has opened. */
class j21 private constructor() {
    companion object {
        @JvmField
        val a = j21()
    }
}
