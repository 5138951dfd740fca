package unnamed

/**
 * The body of a suspending lambda (Kotlin's SuspendLambda) whose steps take the plain value:
 * subclasses make the fresh copy that runs in create (completion first, then the value it starts
 * with), and [resume] is its invokeSuspend, given the plain value it resumes with (a failure is
 * thrown before resume).
 */
abstract class ValueSuspendLambda(arity: Int, completion: kotlin.coroutines.Continuation<*>?) : SuspendLambda(arity, completion) {

    abstract fun resume(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.getOrThrow())
}
