package unnamed

import android.media.MediaPlayer

/**
 * Ends the wait for a sound ([continuation]) when the player fails, unless it has ended already;
 * the error counts as handled.
 */
class PlaybackErrorListener(@JvmField val continuation: vg) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (continuation.u() is dm0) {
            continuation.f(Unit)
        }
        return true
    }
}
