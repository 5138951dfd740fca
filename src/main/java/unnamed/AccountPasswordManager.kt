/*
 * Wraps an AccountSessionManager. Three methods pass their arguments straight to it and return its
 * result. changePassword checks the current session and the passwords locally, and delegates only
 * when every check passes.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession

class AccountPasswordManager(val repository: AccountSessionManager) {

    suspend fun submitCredentials(phone: String, code: String) =
        repository.signInWithCode(phone, code)

    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String,
    ): Result<Unit> {
        val local = repository
        // A missing session returns a failure instead of throwing. The checks that follow run in
        // order, so the first rule that fails decides the error message.
        val currentUser: AccountSession =
            local.currentSession() ?: return Result.failure(IllegalStateException("authentication_required"))
        val userId = currentUser.phoneNumber

        // An account whose phone number is null or blank is rejected before any password check, so
        // even a blank current password reports phone_account_required.
        return if (!userId.isNullOrBlank()) {
            if (currentPassword.isBlank()) {
                Result.failure(IllegalArgumentException("current_password_required"))
            } else {
                val validation = Validators.validatePassword(newPassword, confirmNewPassword)

                if (validation !is ValidationSuccess) {
                    Result.failure(IllegalArgumentException("invalid_new_password"))
                } else if (currentPassword == newPassword) {
                    Result.failure(IllegalArgumentException("password_same_as_current"))
                } else {
                    local.linkPhone(currentUser, currentPassword, newPassword)
                }
            }
        } else {
            Result.failure(UnsupportedOperationException("phone_account_required"))
        }
    }

    suspend fun validateToken(token: String) =
        repository.loginWithToken(token)

    suspend fun scheduleReminder(
        deviceId: Long,
        deviceName: String,
        authToken: String,
        purpose: String,
    ) = repository.loginWithCode(deviceId, deviceName, authToken, purpose)
}
