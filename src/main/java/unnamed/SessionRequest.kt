package unnamed

/** A request of the assistant socket for the account session it should run with. */
class SessionRequest(
    @JvmField val requestId: Long,
    @JvmField val forceRefresh: Boolean,
)
