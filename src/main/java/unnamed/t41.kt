package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The body of a suspending lambda (Kotlin's SuspendLambda) in the short form merged classes use:
 * [k] makes the fresh copy that runs (completion first, then the value it starts with) and [l]
 * is its invokeSuspend, given the plain value it resumes with (a failure is thrown before l).
 */
abstract class t41(arity: Int, completion: Continuation<*>?) : SuspendLambda(arity, completion), tm {

    /** Makes the copy that runs with the given completion and start value. */
    open fun k(completion: tm, value: Any?): tm =
        throw UnsupportedOperationException("k has not been overridden")

    abstract fun l(result: Any?): Any?

    final override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = k(asTm(completion), value)

    final override fun invokeSuspend(result: Result<Any?>): Any? = l(result.getOrThrow())

    companion object {
        /** The completion as a tm; one that is not (a library coroutine, say) is passed through a tm. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun asTm(completion: Continuation<*>?): tm {
            if (completion is tm) {
                return completion
            }
            val target = completion as Continuation<Any?>
            return object : tm {
                override val context: CoroutineContext
                    get() = target.context

                override fun resumeWith(result: Result<Any?>) {
                    target.resumeWith(result)
                }
            }
        }
    }
}
