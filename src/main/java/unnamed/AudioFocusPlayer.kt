/*
 * Plays one raw resource as assistant speech while holding transient audio focus, suspending until
 * a completion signal or a five-second limit. The same attributes are used for both the
 * MediaPlayer and the focus request. A CompletionHolder is shared with a FocusChangeListener,
 * which is also given the player and scope. play waits on that holder.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class AudioFocusPlayer(
    private val context: Context,
    private val resourceId: Int,
    private val scope: CoroutineScope
) {
    suspend fun play() {
        // With no AudioManager service, play returns before any player is created.
        val audioManager = context.getSystemService(AudioManager::class.java) ?: return

        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()

        // Any exception from create, or a null result, ends play quietly, and nothing needs
        // releasing yet.
        val player = runCatching {
            MediaPlayer.create(context, resourceId, attributes, AudioManager.AUDIO_SESSION_ID_GENERATE)
        }.getOrNull() ?: return

        val completionHolder = CompletionHolder()
        val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(attributes)
            .setOnAudioFocusChangeListener(FocusChangeListener(scope, completionHolder, player))
            .build()

        // A thrown request becomes -1, which never equals AUDIOFOCUS_REQUEST_GRANTED, so a failure
        // is handled like a denial.
        val granted = runCatching { audioManager.requestAudioFocus(request) }
            .getOrDefault(-1) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

        // Without focus, the player is released and play returns unstarted, and no focus is
        // abandoned.
        if (!granted) {
            completionHolder.value = null
            player.setOnCompletionListener(null)
            player.setOnErrorListener(null)
            player.release()
            return
        }

        try {
            player.start()
            // Playback is given up after five seconds at most
            withTimeout(5_000L) {
                completionHolder.await()
            }
        } finally {
            // This cleanup runs after completion, timeout or cancellation. A timeout leaves play
            // as a TimeoutCancellationException once the player is released and focus abandoned.
            completionHolder.value = null
            player.setOnCompletionListener(null)
            player.setOnErrorListener(null)
            player.release()
            if (granted) {
                audioManager.abandonAudioFocusRequest(request)
            }
        }
    }
}
