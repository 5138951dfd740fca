package unnamed

/** How a phone number signs in: with its password, or by registering through an OTP. */
enum class LoginMode {
    PASSWORD_LOGIN,
    REGISTER_OTP,
}
