/*
 * Runs a change-password request from the settings dialog and turns the result into UI changes. On
 * success it shows a toast, clears the dialog flag and redraws the page. On failure it first
 * re-enables submit and hides the progress bar. It then maps an expired session, known server
 * error codes and any other error to a field error, a dialog-wide message or a page redraw.
 * ChangePasswordCoroutine wraps this as a suspend block taking a CoroutineScope.
 * clearIfCurrentCoroutine clears a LockedSlot's value under its Mutex only while it still holds a
 * given instance.
 */
package unnamed

import android.widget.Toast
import androidx.core.view.isVisible
import com.aldenia.R
import com.aldenia.SettingsActivity
import kotlinx.coroutines.sync.Mutex

private suspend fun SettingsActivity.changePasswordCoroutine(
    currentPassword: String,
    newPassword: String,
    confirmPassword: String,
    dialogBinding: ChangePasswordDialogBinding,
) {
    val result = AppUtils.appComponent(this).graph().account.passwords.changePassword(
        currentPassword = currentPassword,
        newPassword = newPassword,
        confirmNewPassword = confirmPassword,
    )
    result
        .onSuccess {
            Toast.makeText(this, R.string.auth_change_password_success, Toast.LENGTH_SHORT).show()
            // The dialog flag is cleared before renderPage(true), so the redraw sees the dialog as
            // closed.
            changePasswordVisible = false
            renderPage(true)
        }
        .onFailure { throwable ->
            dialogBinding.submitButton.isEnabled = true
            dialogBinding.progress.isVisible = false
            // By this point every failure has left the dialog usable for another try; the branches
            // below only decide where the error shows.
            when (throwable) {
                // An expired session is matched by equality with one AuthError value; the flag is
                // cleared, and the page is redrawn only if the account page is selected.
                AuthError.sessionExpired -> {
                    changePasswordVisible = false
                    if (selectedPage == SettingsPage.ACCOUNT) {
                        renderPage(true)
                    }
                }

                is AuthApiError -> {
                    // The three field-level codes put an error on the matching input and focus it;
                    // the Google-account code and unknown codes go to the dialog-wide message
                    // instead.
                    when (throwable.code) {
                        "CURRENT_PASSWORD_INCORRECT" -> {
                            dialogBinding.currentPasswordLayout.error = getString(R.string.auth_current_password_incorrect)
                            dialogBinding.currentPasswordInput.requestFocus()
                        }

                        "PASSWORD_POLICY_VIOLATION" -> {
                            dialogBinding.newPasswordLayout.error = getString(R.string.auth_password_policy)
                            dialogBinding.newPasswordInput.requestFocus()
                        }

                        "PASSWORD_SAME_AS_CURRENT" -> {
                            dialogBinding.newPasswordLayout.error = getString(R.string.auth_new_password_same)
                            dialogBinding.newPasswordInput.requestFocus()
                        }

                        "NOT_SUPPORTED_FOR_GOOGLE_ACCOUNT" -> {
                            showPasswordError(
                                dialogBinding,
                                getString(R.string.auth_change_password_not_supported),
                            )
                        }

                        else -> {
                            // An unknown code is placed into the with-code message; a null code
                            // falls back to the generic failure text.
                            showPasswordError(
                                dialogBinding,
                                throwable.code?.let { code ->
                                    getString(R.string.auth_change_password_failed_with_code, code)
                                } ?: getString(R.string.auth_change_password_failed),
                            )
                        }
                    }
                }

                else -> {
                    // Any throwable that is neither the expired-session value nor an AuthApiError
                    // gets the generic failure text.
                    showPasswordError(dialogBinding, getString(R.string.auth_change_password_failed))
                }
            }
        }
}

/** Clears the slot's value under its lock if it is still [expected]. */
private suspend fun clearIfCurrentCoroutine(slot: LockedSlot, expected: SlotValue) {
    // The slot's lock must be a kotlinx Mutex; any other type throws ClassCastException here,
    // before anything is locked.
    val lock = slot.lock as Mutex
    lock.lock()
    try {
        // Identity decides, not equality: if another instance has replaced expected, it stays in
        // place even when it is equal.
        if (slot.value === expected) {
            slot.value = null
        }
    } finally {
        // Unlocking in finally releases the mutex even if the check throws; the null owner matches
        // the lock() call, which passed none.
        lock.unlock(null)
    }
}

/**
 * The change-password submit as a coroutine body (launched by PageClickListener kind 1 on the
 * activity's lifecycle scope). The last argument is the unused completion of the R8 form.
 */
class ChangePasswordCoroutine(
    private val activity: SettingsActivity,
    private val currentPassword: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val dialogBinding: ChangePasswordDialogBinding,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; all the work happens in the activity extension.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.changePasswordCoroutine(currentPassword, newPassword, confirmPassword, dialogBinding)
    }
}
