package unnamed

/** An OTP that was sent: the request (challenge) id and the seconds before it may be resent. */
data class OtpSendResult(
    @JvmField val id: Long,
    @JvmField val resendDelaySeconds: Int,
)
