package unnamed

import android.content.Context
import kotlinx.coroutines.coroutineScope

/**
 * Plays a short raw sound resource (the assistant's launch feedback) with transient audio focus and
 * returns when it has finished (AudioFocusPlayer gives up after its timeout).
 */
suspend fun playFeedbackSound(context: Context, rawResId: Int) {
    coroutineScope {
        AudioFocusPlayer(context, rawResId, this).play()
    }
}
