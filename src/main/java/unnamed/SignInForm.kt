package unnamed

import android.view.View

/**
 * What the sign-in jobs (BackgroundTaskLambda kind 1, OtaContinuation, FocusRunnable) need from the
 * sign-in form; AuthPresenter implements it.
 */
interface SignInForm {
    /** The account services the form signs in with. */
    fun accounts(): ServiceRegistry

    /** The pending OTP challenge: its id and the phone number it was sent to. */
    fun challengeId(): Long

    fun challengePhone(): String

    /** The OTP [code] was accepted: go on to the new-password step. */
    fun onOtpConfirmed(code: String)

    /** A sign-in job ended (success or failure): forget it and enable the form again. */
    fun onJobFinished()

    /** The field that gets the keyboard on the OTP step. */
    fun focusTarget(): View
}
