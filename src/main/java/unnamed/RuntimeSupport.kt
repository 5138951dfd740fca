package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Equality and coroutine context switching used by AppBridge. */
object RuntimeSupport {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** Runs block in context and returns its result (kotlinx.coroutines.withContext). */
    @JvmStatic
    suspend fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        kotlinx.coroutines.withContext(context, block)
}
