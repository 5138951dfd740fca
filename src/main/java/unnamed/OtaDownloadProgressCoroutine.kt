/*
 * Polls the app host every 400 ms for an OTA download's state and mirrors it in a progress dialog
 * until the download ends or the coroutine is cancelled. Progress states update the bar and label,
 * and ProgressState carries the last announced ten-percent step between polls. An installed state
 * closes the dialog and validates the file, then either launches the installer or discards the
 * artifact and reports a failure. Failed and cancelled states close the dialog and report.
 */
package unnamed

import android.util.Log
import android.widget.TextView
import android.widget.Toast
import com.aldenia.R
import com.aldenia.SettingsActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun SettingsActivity.otaDownloadProgressCoroutine(
    otaUpdate: OtaDownloadSession,
    progress: LinearProgressIndicator,
    progressText: TextView,
    progressState: ProgressState,
) {
    val update = otaUpdate.release
    // Checking isActive each round ends polling once the launching scope is cancelled.
    while (currentCoroutineContext().isActive) {
        when (val lifecycle = getAppHost().downloadState(otaUpdate)) {
            is ProgressState -> {
                // Clamping keeps the bar and label within 0 to 100; for example, a reported 130
                // shows as 100.
                val percent = lifecycle.value.coerceIn(0, 100)
                progress.setProgress(percent)
                val label = getString(R.string.ota_download_progress, percent)
                progressText.text = label
                progressText.contentDescription = label
                // Speech happens only when the tens bucket rises. With lastBucket 1, 19% (bucket
                // 1) stays silent, while 23% (bucket 2) is announced and stores 2, so each step is
                // spoken at most once.
                val announcementBucket = percent / 10
                if (announcementBucket > progressState.lastBucket) {
                    progressText.announceForAccessibility(label)
                    progressState.lastBucket = announcementBucket
                }
            }

            // Idle changes nothing, and polling continues.
            IdleState -> Unit

            InstalledState -> {
                // A bucket below 10 means 100% was never announced, so the final label is shown
                // and spoken once here.
                if (progressState.lastBucket < 10) {
                    val label = getString(R.string.ota_download_progress, 100)
                    progressText.text = label
                    progressText.contentDescription = label
                    progressText.announceForAccessibility(label)
                }
                progressDialog?.dismiss()
                // The installer receives only a file that passes validation on the stored local
                // path; a failing artifact is discarded before the failure dialog appears.
                getAppHost().validateArtifact(localPath = otaUpdate.localPath, update = update)
                    .onSuccess { file -> launchInstaller(file, update) }
                    .onFailure { throwable ->
                        Log.w("ACME.Settings", "OTA artifact validation failed: ${throwable.message}", throwable)
                        getAppHost().discardArtifact(update)
                        showUpdateFailure(
                            R.string.ota_artifact_validation_failed_title,
                            R.string.ota_artifact_validation_failed,
                            update,
                        )
                    }
                // Each terminal state returns, so no further poll or delay follows.
                return
            }

            FailedState -> {
                progressDialog?.dismiss()
                showUpdateFailure(
                    R.string.ota_download_failed_title,
                    R.string.ota_download_failed,
                    update,
                )
                return
            }

            CancelledState -> {
                progressDialog?.dismiss()
                // Silent updates end without a cancellation toast.
                if (!update.silent) {
                    Toast.makeText(this, R.string.ota_download_cancelled, Toast.LENGTH_SHORT).show()
                }
                return
            }
        }
        // The delay suspends, so cancellation during the pause also stops the loop.
        delay(400L)
    }
}

/**
 * The download-dialog poller as a coroutine block: SettingsActivity launches it with the session,
 * the dialog's progress bar and label, and the announcement state.
 */
class OtaDownloadProgressCoroutine(
    private val activity: SettingsActivity,
    private val session: OtaDownloadSession,
    private val progress: LinearProgressIndicator,
    private val progressText: TextView,
    private val progressState: ProgressState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.otaDownloadProgressCoroutine(session, progress, progressText, progressState)
    }
}
