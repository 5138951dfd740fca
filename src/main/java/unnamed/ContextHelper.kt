package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import com.aldenia.R

/** Context helpers. */
object ContextHelper {
    /** [context] with the app theme applied, for UI (toasts, dialogs) shown from a non-activity context. */
    @JvmStatic
    fun wrap(context: Context): Context = ContextThemeWrapper(context, R.style.Theme_Aldenia)
}
