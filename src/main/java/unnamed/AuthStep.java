package unnamed;

/**
 * Steps of the sign-in form, in the order AuthPresenter relies on (its back navigation and view
 * switching use the ordinals): method choice, phone entry, password, OTP, new password.
 */
public enum AuthStep {
    START,
    PHONE,
    PASSWORD,
    OTP,
    SET_PASSWORD;

    /** The constants in declaration order (Kotlin's EnumEntries). */
    public static final EnumEntries entries = new EnumEntries(values());
}
