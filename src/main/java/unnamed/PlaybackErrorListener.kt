package unnamed

import android.media.MediaPlayer
import kotlin.coroutines.resume

/**
 * Ends the wait for a sound ([continuation]) when the player fails, unless it has ended already;
 * the error counts as handled.
 */
class PlaybackErrorListener(@JvmField val continuation: CancellableContinuationCompat) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (!continuation.isCompleted) {
            continuation.resume(Unit)
        }
        return true
    }
}
