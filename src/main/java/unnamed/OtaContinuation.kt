package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A sign-in step run by AuthPresenter.launchJob (a `suspend () -> Unit` block); a failure is thrown
 * to the presenter's failure handler. [kind]: 0 checks the OTP [argument] of the pending challenge
 * and moves to the new-password step, 1 looks the phone number up and moves to the password or OTP
 * step, 2 signs in with the password, 3 sends an OTP ([argument] true for a password reset), 4 saves
 * the new password after a confirmed OTP, 5 signs in with Google.
 */
class OtaContinuation(
    private val presenter: Any,
    private val argument: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : ActionFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind.toInt()) {
            1 -> (presenter as AuthPresenter).sendPhoneOtp(argument as String)
            2 -> {
                val auth = presenter as AuthPresenter
                auth.accountProvider.sessions.login(auth.phoneNumber, argument as String).getOrThrow()
                auth.onSignInSuccess()
            }
            3 -> {
                val auth = presenter as AuthPresenter
                val sent = auth.accountProvider.service.sendOtp(auth.phoneNumber).getOrThrow()
                auth.onOtpSent(sent, argument as Boolean)
            }
            4 -> {
                val auth = presenter as AuthPresenter
                // The verification token of the confirmed OTP is kept by the account service; the
                // session it gives is stored like every other sign-in's.
                val sessions = auth.accountProvider.sessions
                sessions.runAndStoreSession {
                    sessions.verifyOtpCode(argument as String, auth.phoneNumber, "", 0L)
                        ?: throw AuthErrors.SESSION_EXPIRED
                }.getOrThrow()
                auth.onSignInSuccess()
            }
            5 -> CredentialRequestContinuation(presenter as AuthPresenter).invokeSuspend()
            else -> {
                val form = presenter as SignInForm
                val code = argument as String
                form.accounts().service
                    .confirmOtp(form.challengeId(), form.challengePhone(), code)
                    .getOrThrow()
                form.onOtpConfirmed(code)
            }
        }
        return Unit
    }
}
