package unnamed

import com.aldenia.domain.account.model.AccountSession
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Persistence of the signed-in account session. [reader] and [writer] are the encrypted load and
 * save (AES/GCM, see AppBridge kind 21); [storage] is the preferences file they use, so a session
 * can be removed without decrypting it.
 */
open class SessionStore(
    @JvmField val storage: PreferenceStorage,
    private val reader: () -> AccountSession?,
    private val writer: (AccountSession) -> Unit,
) {
    /** Bumped on logout so that results started before it are dropped. */
    @JvmField
    val generation = GenerationCounter()

    /** Sign-in state published to the screens (a SessionState value, null before the first read). */
    @JvmField
    val state = MutableStateFlow<Any?>(null)

    @JvmField
    var token: Any? = null

    @JvmField
    var user: Any? = null

    @JvmField
    var profile: Any? = null

    /** The stored session, or null when none is stored or it cannot be decrypted. */
    fun read(): AccountSession? = reader()

    fun current(): AccountSession? = read()

    fun save(session: AccountSession) {
        writer(session)
    }

    /**
     * Removes the stored session without reading it (the API environment switch drops the account
     * before the app restarts).
     */
    fun clear() {
        ((storage.preferences as android.content.SharedPreferences).edit()).remove("session").commit()
    }
}
