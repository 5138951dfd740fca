/*
 * Holds the coroutine bodies for three jobs. fetchAssistantStream resolves a stream URL for
 * launchAssistantMedia. applyArtworkFor decodes now-playing artwork off the main thread and
 * applies it only if it is still the requested image. watchOtaDownload polls a download every 300
 * ms, updates the progress UI and ends on a terminal state. OtaDownloadContinuation stores its
 * arguments in untyped fields, and its kind selects which job invoke runs.
 */
package unnamed

import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.aldenia.MainActivity
import com.aldenia.R
import com.aldenia.SettingsActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.fetchAssistantStream(target: StreamSource, mediaUri: String, payload: AssistantPayload): String? {
    // CancellationException is rethrown so that cancelling the async job still cancels it. Every
    // other exception becomes null for the caller.
    try {
        val token = (payload as AssistantRequest).token
        return AppUtils.getAppComponent(this).components.container.runWith(target, mediaUri, token)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return null
    }
}

private suspend fun NowPlayingController.applyArtworkFor(requested: Uri, primary: Uri?, fallback: Uri?) {
    val bitmap = withContext(Dispatchers.IO) {
        decodeArtwork(primary, this@applyArtworkFor, fallback)
    }
    // artUri may have moved on to another image during the decode. A stale result is then dropped,
    // and artworkJob is left for the newer request.
    if (artUri == requested) {
        artworkJob = null
        // A failed decode clears artUri and shows the placeholder image.
        if (bitmap == null) {
            artUri = null
            showPlaceholderArt()
        } else {
            val mediaController = controller
            applyArtwork(bitmap, NowPlayingController.toPlayState(mediaController?.playbackState) == PlayState.PLAYING)
        }
    }
}

private suspend fun SettingsActivity.watchOtaDownload(scope: CoroutineScope, yo: OtaDownloadSession, pt: ProgressTicker) {
    val update = yo.update
    while (true) {
        val coroutineJob = scope.coroutineContext[Job]
        // The scope's job is checked before each poll, so cancelling the scope ends the loop at
        // the next turn.
        if (coroutineJob != null && !coroutineJob.isActive) return
        val state = appHost.checkDownload(yo)
        if (state is ProgressState) {
            // Out-of-range values are clamped, so 137 becomes 100 and -5 becomes 0.
            val progress = AppUtils.clampInt(state.value, 0, 100)
            downloadAttempt = progress
            downloadProgress?.progress = progress
            statusText?.text = "$progress%"
            // Progress is announced once per 10% step. At 37% the tick is 3 and is announced if
            // lastTick is below 3; 38% then announces nothing.
            val tick = progress / 10
            if (tick > pt.lastTick) {
                statusText?.announceForAccessibility(getString(R.string.ota_download_progress, progress))
                pt.lastTick = tick
            }
        } else if (state == InstalledState.instance) {
            // Each terminal state clears pendingDownload and downloadAttempt and redraws the
            // update page if it is showing.
            pendingDownload = null
            downloadAttempt = 0
            if (selectedPage == SettingsPage.UPDATE) {
                SettingsActivity.renderPage(this, false, 1)
            }
            // finishDownload returns a Result. Success launches the installer, while a failure is
            // logged, cleaned up and shown as a validation error.
            val result = appHost.finishDownload(yo.file, update)
            result.onSuccess { launchInstaller(it, update) }
            val error = result.exceptionOrNull()
            if (error != null) {
                Log.w("ALDENIA.Settings", "OTA artifact validation failed: " + error.message, error)
                appHost.cleanup(update)
                showUpdateFailure(R.string.ota_artifact_validation_failed_title, R.string.ota_artifact_validation_failed, update)
            }
            return
        } else if (state == FailedState.instance) {
            pendingDownload = null
            downloadAttempt = 0
            if (selectedPage == SettingsPage.UPDATE) {
                SettingsActivity.renderPage(this, false, 1)
            }
            showUpdateFailure(R.string.ota_download_failed_title, R.string.ota_download_failed, update)
            return
        } else if (state == CancelledState.instance) {
            pendingDownload = null
            downloadAttempt = 0
            if (selectedPage == SettingsPage.UPDATE) {
                SettingsActivity.renderPage(this, false, 1)
            }
            Toast.makeText(this@watchOtaDownload, R.string.ota_download_cancelled, Toast.LENGTH_SHORT).show()
            return
        } else if (state != IdleState.instance) {
            Logger2.unexpectedBranch()
            return
        }
        // The 300 ms delay is also a suspension point, so cancellation can take effect here.
        delay(300L)
    }
}

/**
 * Coroutine block of two jobs that R8 merged: kind 0 polls an OTA download for SettingsActivity,
 * kind 1 loads now-playing artwork for NowPlayingController.
 */
class OtaDownloadContinuation private constructor(
    private val owner: Any,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        activity: SettingsActivity,
        session: OtaDownloadSession,
        ticker: ProgressState,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(activity, session, ticker, null, 0)

    constructor(
        controller: NowPlayingController,
        requested: Uri,
        primary: Uri?,
        fallback: Uri?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Byte,
    ) : this(controller, requested, primary, fallback, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 runs the OTA watch and any other kind loads artwork. The casts recover the
        // argument types that the constructors stored in owner, first, second and third.
        when (kind.toInt()) {
            0 -> (owner as SettingsActivity).watchOtaDownload(scope, first as OtaDownloadSession, second as ProgressTicker)
            else -> (owner as NowPlayingController).applyArtworkFor(first as Uri, second as Uri?, third as Uri?)
        }
    }
}
