package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Work posted to the view queue; [kind] 0 opens the keyboard on the OTP field of a [SignInForm]. */
class FocusRunnable(private val form: Any, @JvmField val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            else -> {
                val view = (form as SignInForm).focusTarget()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
