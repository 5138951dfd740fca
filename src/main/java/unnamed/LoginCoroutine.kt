package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun AuthPresenter.sendPhoneOtp(phone: String) {
    val repository: AccountProvider = this.accountProvider
    val result = repository.authService.requestPhoneOtp(phone)

    // Reports the failure and returns early, so the session fields below stay unchanged.
    result.exceptionOrNull()?.let { error ->
        this.onFailure(error)
        return
    }

    val response = result.getOrThrow()
    this.phoneNumber = response.phone
    this.sessionId = response.session.id
    this.isPasswordReset = false

    // Password accounts go straight to the password step. Other accounts validate a token using
    // the phone number stored just above.
    if (response.method == LoginMethod.PASSWORD_LOGIN) {
        this.step = LoginStep.PASSWORD
        this.updateUi()
    } else {
        val tokenResult = repository.service.sendOtp(this.phoneNumber)

        tokenResult.onSuccess { onOtpSent ->
            this.onOtpSent(onOtpSent, false)
        }

        // Only one of the success or failure handlers runs for a given result.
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

/**
 * One step of the inline sign-in form, run by AuthPresenter.launchJob (a `suspend () -> Unit`
 * block; a failure goes to the presenter's failure handler). [kind]: 0 looks the phone number up
 * and moves to the password or OTP step, 1 signs in with the password, 2 sends an OTP ([argument]
 * true for a password reset), 3 saves the new password after a confirmed OTP, 4 signs in with
 * Google.
 */
class AuthStepTask(
    private val presenter: AuthPresenter,
    private val argument: Any?,
    @JvmField val kind: Byte,
) : pz {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)

    private suspend fun run(): Any? {
        val accounts = presenter.accountProvider
        when (kind.toInt()) {
            0 -> presenter.sendPhoneOtp(argument as String)
            1 -> {
                accounts.sessions.login(presenter.phoneNumber, argument as String).getOrThrow()
                presenter.onSignInSuccess()
            }
            2 -> {
                val sent = accounts.service.sendOtp(presenter.phoneNumber).getOrThrow()
                presenter.onOtpSent(sent, argument as Boolean)
            }
            3 -> {
                // The verification token of the confirmed OTP is kept by the account service.
                accounts.sessions.verifyOtpCode(argument as String, presenter.phoneNumber, "", 0L)
                    ?: throw AuthErrors.SESSION_EXPIRED
                presenter.onSignInSuccess()
            }
            else -> CredentialRequestContinuation(presenter).invokeSuspend()
        }
        return Unit
    }
}
