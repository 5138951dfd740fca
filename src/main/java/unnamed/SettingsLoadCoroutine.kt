/*
 * Reloads account data for the settings screen. Kind 0 syncs the account module and then always
 * re-renders page 3. Any other kind loads the session and re-renders only on success, while the
 * account page is shown and the change-password view is hidden. SettingsLoadCoroutine wraps this
 * as a coroutine block, passing its byte kind through as an Int.
 */
package unnamed

import com.aldenia.SettingsActivity

suspend fun SettingsActivity.runSettingsLoad(kind: Int) {
    when (kind) {
        0 -> {
            val container = Utils.app(this).container().accountModule
            container.syncer.sync()
            SettingsActivity.renderPage(this, false, 3)
        }
        else -> {
            val container = Utils.app(this).container().accountModule
            val result = container.sessionLoader.load()
            // A failed load changes nothing on screen.
            result.onSuccess {
                if (this.selectedPage == SettingsPage.ACCOUNT && !this.changePasswordVisible) {
                    SettingsActivity.renderPage(this, false, 3)
                }
            }
        }
    }
}

/**
 * The account reload as a coroutine block for CoroutineUtils.launch (see runSettingsLoad).
 */
class SettingsLoadCoroutine(
    private val activity: SettingsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.runSettingsLoad(kind.toInt())
    }
}
