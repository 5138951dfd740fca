/*
 * Handles one assistant media request. It picks a streaming app and starts resolving the stream
 * URL on IO. While that runs, it plays a feedback sound on the main thread. Then it opens the
 * target app, but only if the same customer session is still current and the activity is resumed.
 * AssistantLaunchContinuation exposes this as a suspend lambda that receives the caller's scope.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.aldenia.MainActivity
import com.aldenia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun MainActivity.launchAssistantMedia(payload: AssistantPayload, scope: CoroutineScope) {
    val request = payload as AssistantRequest
    val currentMetadata = dashboard.configuration.app.current()
    val currentPackage = currentMetadata.packageName
    // When the request names no target, the foreground app decides. For example, a null target
    // with "com.google.android.youtube" in front gives YOUTUBE. Any other foreground package makes
    // the function return without any sound or message.
    val target = request.target ?: when (currentPackage) {
        "com.zing.mp3" -> StreamSource.ZING_MP3
        "com.google.android.youtube" -> StreamSource.YOUTUBE
        else -> return
    }
    val session = AppUtils.getAppComponent(this).account.sessions.currentSession()
    val sessionId = session?.customerId
    val mediaUri = request.mediaUri
    // The fetch starts before the sound plays so both overlap. With no mediaUri there is no job,
    // and the app's home URI is used instead.
    val streamJob = mediaUri?.let {
        scope.async(Dispatchers.IO) {
            fetchAssistantStream(target, mediaUri, payload)
        }
    }
    val rawResId = when (target) {
        StreamSource.YOUTUBE -> R.raw.go_gpt_feedback_youtube
        StreamSource.ZING_MP3 -> R.raw.go_gpt_feedback_zing_mp3
        else -> {
            Logger2.unexpectedBranch()
            return
        }
    }
    withContext(Dispatchers.Main) {
        playFeedbackSound(this@launchAssistantMedia, rawResId)
    }
    // The awaited URL can be null, because fetchAssistantStream turns failures into null. That
    // null later shows up as a missing intent and the invalid-URI toast.
    val intentUri = if (mediaUri == null) {
        when (target) {
            StreamSource.YOUTUBE -> "vnd.youtube://"
            StreamSource.ZING_MP3 -> "https://zingmp3.vn"
            else -> {
                Logger2.unexpectedBranch()
                return
            }
        }
    } else streamJob?.await()
    // The session is read a second time after the sound and the await. A sign-out, an account
    // switch or the activity leaving RESUMED in that gap cancels the launch silently. So does
    // having no session at the start.
    if (sessionId != null) {
        val sessionId2 = AppUtils.getAppComponent(this).account.sessions.currentSession()?.customerId
        if (sessionId == sessionId2 && lifecycle.currentState >= Lifecycle.State.RESUMED) {
            val media = intentUri?.let {
                MediaTarget(target, intentUri)
            }
            val intent = media?.let {
                AppUtilities.buildIntentForMedia(this@launchAssistantMedia, it)
            }
            // The intent is null when no URL was resolved or when buildIntentForMedia returns
            // null.
            if (intent == null) {
                Toast.makeText(this@launchAssistantMedia, R.string.assistant_media_uri_invalid, Toast.LENGTH_SHORT).show()
            } else {
                val packageToLaunch = when (target) {
                    StreamSource.YOUTUBE -> "com.google.android.youtube"
                    StreamSource.ZING_MP3 -> "com.zing.mp3"
                    else -> {
                        Logger2.unexpectedBranch()
                        return
                    }
                }
                dispatchToTarget(resolveAppTarget(packageToLaunch), packageToLaunch, intent, true)
            }
        }
    }
}

/**
 * The launchable form of launchAssistantMedia that MainActivity's event dispatcher starts for an
 * AssistantLaunchEvent.
 */
class AssistantLaunchContinuation(
    private val event: MainEvent,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.launchAssistantMedia((event as AssistantLaunchEvent).payload as AssistantPayload, scope)
    }
}
