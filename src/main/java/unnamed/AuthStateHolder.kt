package unnamed

import androidx.lifecycle.ViewModel

/**
 * State of the sign-in form that outlives the activity (a ViewModel): [pendingValue] is the step
 * data waiting to be submitted (cleared when a new OTP is sent).
 */
open class AuthStateHolder : ViewModel() {
    @JvmField
    var pendingValue: Any? = null
}
