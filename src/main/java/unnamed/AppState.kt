package unnamed

import com.aldenia.domain.account.model.AccountSession

/** What the app knows of itself for one container: the API environment and the signed-in session. */
class AppState(
    @JvmField val environment: ApiEnvironment,
    @JvmField val session: AccountSession?,
)
