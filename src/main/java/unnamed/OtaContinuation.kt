package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A sign-in step run by AuthPresenter.launchJob (a `suspend () -> Unit` block); [kind] 0 checks
 * the OTP [argument] of the pending challenge and moves to the new-password step. A failure is
 * thrown to the presenter's failure handler.
 */
class OtaContinuation(
    private val presenter: Any,
    private val argument: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : pz {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind.toInt()) {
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
