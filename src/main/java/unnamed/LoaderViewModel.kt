package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model that keeps a loader manager's loaders across configuration changes (as
 * androidx.loader's LoaderViewModel): [loaders] holds the loaders by id.
 */
class LoaderViewModel : ViewModel() {
    @JvmField
    val loaders = Loaders()

    /** Loaders by id in ascending id order: [keys] the ids, [values] the [LoaderInfo] entries, [size] the count. */
    class Loaders {
        @JvmField
        var keys = IntArray(0)

        @JvmField
        var values = arrayOfNulls<Any>(0)

        @JvmField
        var size = 0
    }

    companion object {
        /** Creates the view model for a ViewModelProvider. */
        @JvmField
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderViewModel() as T
        }
    }
}
