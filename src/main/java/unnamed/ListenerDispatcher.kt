package unnamed

/** Delivers an event code to the listener registered under a key. */
fun interface ListenerDispatcher {
    fun dispatch(key: ListenerKey, code: Int)
}
