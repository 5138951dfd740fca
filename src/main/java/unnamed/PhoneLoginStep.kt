package unnamed

/** The next sign-in step for a looked-up phone number (in its leading-0 form). */
data class PhoneLoginStep(
    @JvmField val phone: String,
    @JvmField val session: PhoneStatus,
    @JvmField val method: LoginMode,
)
