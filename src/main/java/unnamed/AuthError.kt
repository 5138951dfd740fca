package unnamed

/** Session failures as the settings screens see them; the same instances as [AuthErrors]. */
object AuthError {
    @JvmField
    val sessionExpired: IllegalStateException = AuthErrors.SESSION_EXPIRED

    @JvmField
    val sessionInvalid: IllegalStateException = AuthErrors.SESSION_INVALID
}
