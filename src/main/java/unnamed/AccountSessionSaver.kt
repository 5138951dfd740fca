/*
 * Changes an account's password through the manager's phone auth service and turns the reply into
 * a session result; also holds a mutex while it waits for an owner to release.
 */
package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlinx.coroutines.sync.Mutex

internal class AccountSessionSaver {
    suspend fun saveSession(manager: AccountSessionManager, newPassword: String, currentPassword: String, current: AccountSession): Any? {
        val response = manager.phoneAuthService.changePassword(
            PasswordChangeRequest(currentPassword, newPassword),
            "Bearer ${current.accessToken}",
            current.customerId.toString()
        )
        return manager.toSessionResult(response, current.customerId, current.phoneNumber, current.email, current.displayName)
    }
}
internal suspend fun lockAndWait(lock: Mutex, owner: SessionOwner) {
    lock.lock()
    try {
        kotlinx.coroutines.coroutineScope { owner.awaitRelease() }
    } finally {
        // Unlocking in finally means a throw or a cancellation during the wait still releases the
        // mutex for other callers.
        lock.unlock(null)
    }
}
