package unnamed

/**
 * The session failures the account code compares by identity: a session that can no longer be
 * refreshed (SESSION_EXPIRED) and a session that is not the stored one (SESSION_INVALID).
 */
object AuthErrors {
    @JvmField
    val SESSION_EXPIRED: IllegalStateException = IllegalStateException("session_expired")

    @JvmField
    val SESSION_INVALID: IllegalStateException = IllegalStateException("session_invalid")
}
