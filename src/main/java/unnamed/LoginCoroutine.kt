/*
 * Drives phone login. sendPhoneOtp requests the login step, stores the phone number and session id
 * on the presenter, then either switches to the password step or sends an OTP. verifyCode submits
 * the normalized phone number with the code.
 */
package unnamed

suspend fun AuthPresenter.sendPhoneOtp(phone: String) {
    val repository: AccountProvider = this.accountProvider
    val result = repository.authService.requestPhoneOtp(phone)

    result.exceptionOrNull()?.let { error ->
        this.onFailure(error)
        return
    }

    // If the success value is any type other than PhoneLoginStep, this cast throws
    // ClassCastException.
    val response = result.getOrThrow() as PhoneLoginStep
    this.phoneNumber = response.phone
    this.sessionId = response.session.id
    this.isPasswordReset = false

    if (response.method == LoginMethod.PASSWORD_LOGIN) {
        this.step = LoginStep.PASSWORD
        this.updateUi()
    } else {
        val tokenResult = repository.service.sendOtp(this.phoneNumber)

        tokenResult.onSuccess { onOtpSent ->
            this.onOtpSent(onOtpSent, false)
        }

        tokenResult.exceptionOrNull()?.let { throwable ->
            this.onFailure(throwable)
        }
    }
}

suspend fun AccountSessionManager.verifyCode(phone: String, code: String) =
    buildSessionOrDefaults(
        phoneAuthService.submitCode(CodeVerificationRequest(phone.normalizePhone(), code)),
        phone = phone
    )
