package unnamed

import kotlin.coroutines.resume

/** Ends the wait for a sound ([continuation]) when invoked, unless it has ended already. */
class PlaybackCancelHandler(@JvmField val continuation: CancellableContinuationCompat) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!continuation.isCompleted) {
            continuation.resume(Unit)
        }
    }
}
