package unnamed

import android.media.AudioManager
import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope

/**
 * Audio focus listener of [AudioFocusPlayer]: the playback ends (the holder completes) when the
 * player finishes, fails, or focus is lost. The player's completion and error listeners are set
 * here; AudioFocusPlayer detaches them before it releases the player.
 */
class FocusChangeListener(
    @Suppress("unused") private val scope: CoroutineScope,
    private val completionHolder: CompletionHolder,
    private val player: MediaPlayer
) : AudioManager.OnAudioFocusChangeListener {

    init {
        player.setOnCompletionListener { completionHolder.complete() }
        player.setOnErrorListener { _, _, _ ->
            completionHolder.complete()
            true
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                runCatching { player.stop() }
                completionHolder.complete()
            }
        }
    }
}
