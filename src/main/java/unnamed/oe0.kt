package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model that keeps a loader manager's loaders across configuration changes (as
 * androidx.loader's LoaderViewModel): [d] holds the loaders by id.
 */
class oe0 : ViewModel() {
    @JvmField
    val d = Loaders()

    /** Loaders by id in ascending id order: [c] the ids, [d] the [ne0] entries, [e] the count. */
    class Loaders {
        @JvmField
        var c = IntArray(0)

        @JvmField
        var d = arrayOfNulls<Any>(0)

        @JvmField
        var e = 0
    }

    companion object {
        /** Creates the view model for a ViewModelProvider. */
        @JvmField
        val f: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = oe0() as T
        }
    }
}
