package unnamed

/** String resources of the new-password step: registration or password reset. */
class PasswordStepTexts(
    @JvmField val title: Int,
    @JvmField val description: Int,
    @JvmField val passwordHint: Int,
    @JvmField val confirmPasswordHint: Int,
    @JvmField val actionLabel: Int,
    @JvmField val isRegistration: Boolean,
)
