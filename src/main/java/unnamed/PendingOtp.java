package unnamed;

/**
 * An OTP code already verified in a sign-in or password-reset flow, kept so that the
 * set-password step can use it after the activity is recreated.
 */
public final class PendingOtp {
    public final long customerId;
    public final String phone;
    public final String otp;
    public final boolean resettingPassword;

    public PendingOtp(long customerId, String phone, String otp, boolean resettingPassword) {
        this.customerId = customerId;
        this.phone = phone;
        this.otp = otp;
        this.resettingPassword = resettingPassword;
    }
}
