package unnamed

import android.media.MediaPlayer

/** Ends the wait for a sound ([continuation]) when the player completes, unless it has ended already. */
class PlaybackCompletionListener(@JvmField val continuation: vg) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        if (continuation.u() is dm0) {
            continuation.f(Unit)
        }
    }
}
