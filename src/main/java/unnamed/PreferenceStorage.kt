package unnamed

/**
 * The preferences file behind the account session store. [preferences] is the
 * android.content.SharedPreferences that holds the encrypted "session" entry.
 */
class PreferenceStorage(
    @JvmField val preferences: Any,
)
