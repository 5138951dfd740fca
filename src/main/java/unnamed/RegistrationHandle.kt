package unnamed

/**
 * A listener registration in progress: [state] is locked while [State.pending] is cleared and the
 * listener key is read from [State.holder] (a ValueHolder); [State.dispatcher] then tells it.
 */
class RegistrationHandle(
    @JvmField val state: State,
) {
    class State(
        @JvmField var holder: Any?,
        @JvmField var dispatcher: Any?,
    ) {
        @JvmField
        var pending = true
    }
}
