package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers shared by the account services. */
object AppEnvironmentHolder {
    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
