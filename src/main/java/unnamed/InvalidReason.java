package unnamed;

/**
 * The rule an input failed.
 */
public enum InvalidReason {
    PHONE,
    OTP,
    PASSWORD_LENGTH,
    PASSWORD_LETTER,
    PASSWORD_DIGIT,
    PASSWORD_CONFIRMATION
}
