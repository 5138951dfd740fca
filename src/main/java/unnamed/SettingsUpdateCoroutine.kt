/*
 * Runs the update check for the settings screen and records its outcome on the activity;
 * SettingsUpdateCoroutine is the coroutine block that runs it with the showPrompt flag.
 */
package unnamed

import com.aldenia.SettingsActivity

suspend fun SettingsActivity.runUpdateCheck(showPrompt: Boolean) {
    try {
        val container = Utils.app(this).container()
        val result = container.update.checker.call("1.0.0")
        // On success the status and time are stored and upToDateChecked is cleared. An available
        // update is always shown, told whether the update page is not current. Other statuses
        // re-render the update page or, only with showPrompt, go to handleUpdateState.
        if (result.exceptionOrNull() == null) {
            val status = result.getOrNull() as UpdateStatus
            this.upToDateChecked = false
            this.updateState = status
            this.checkedAt = SettingsActivity.formatTime()
            if (status is UpdateAvailable) {
                showUpdate(status.release, this.selectedPage != SettingsPage.UPDATE)
            } else if (this.selectedPage == SettingsPage.UPDATE) {
                SettingsActivity.renderPage(this, false, 1)
            } else if (showPrompt) {
                handleUpdateState(status)
            }
        } else {
            // A failed check stores no status and sets upToDateChecked.
            this.upToDateChecked = true
            this.updateState = null
            this.checkedAt = SettingsActivity.formatTime()
            if (this.selectedPage == SettingsPage.UPDATE) {
                SettingsActivity.renderPage(this, false, 1)
            }
        }
    } finally {
        // Runs even when the check throws, so updateChecking is always cleared; on the update page
        // this adds a second render after the one above.
        this.updateChecking = false
        if (this.selectedPage == SettingsPage.UPDATE) {
            SettingsActivity.renderPage(this, false, 1)
        }
    }
}

/**
 * The update check as a coroutine block for CoroutineUtils.launch (see runUpdateCheck).
 */
class SettingsUpdateCoroutine(
    private val activity: SettingsActivity,
    private val showPrompt: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.runUpdateCheck(showPrompt)
    }
}
