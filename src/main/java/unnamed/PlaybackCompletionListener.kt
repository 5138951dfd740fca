package unnamed

import android.media.MediaPlayer
import kotlin.coroutines.resume

/** Ends the wait for a sound ([continuation]) when the player completes, unless it has ended already. */
class PlaybackCompletionListener(@JvmField val continuation: CancellableContinuationCompat) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        if (!continuation.isCompleted) {
            continuation.resume(Unit)
        }
    }
}
