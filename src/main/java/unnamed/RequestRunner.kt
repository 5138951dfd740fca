package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs one request block (a suspending function of one continuation argument, as the compiled
 * call sites pass it) and returns its outcome; a thrown exception becomes a Failure value instead
 * of propagating.
 */
class RequestRunner {

    suspend fun runCatchingFailure(block: suspend () -> Any?): Any? =
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            Failure(e)
        }

    /**
     * Continuation-passing entry of [runCatchingFailure] for the compiled callers: answers the
     * outcome at once, or, when the block suspends, resumes [continuation] with the outcome boxed
     * in a [ResultBox] (the callers read it back from ResultBox.value).
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(block: Any, continuation: Continuation<*>): Any? {
        val request = block as kotlin.jvm.functions.Function1<Continuation<Any?>, Any?>
        val body: suspend () -> Any? = {
            runCatchingFailure { suspendCoroutineUninterceptedOrReturn { c -> request.invoke(c) } }
        }
        return body.startCoroutineUninterceptedOrReturn(BoxingContinuation(continuation as Continuation<Any?>))
    }
}
