package unnamed

/** Ends the wait for a sound ([continuation]) when invoked, unless it has ended already. */
class PlaybackCancelHandler(@JvmField val continuation: vg) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (continuation.u() is dm0) {
            continuation.f(Unit)
        }
    }
}
