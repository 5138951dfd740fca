package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A coroutine body handed to `launch` (a `suspend CoroutineScope.() -> Unit`); [kind] picks it:
 * 1 runs a sign-in step of a [SignInForm] ([block]) and reports a failure to [onFailure], then
 * re-enables the form; 4 and 5 run the background task of a [BackgroundTaskHost] (MainActivity
 * with an event, the apps panel dialog).
 */
class BackgroundTaskLambda private constructor(
    private val kind: Byte,
    private val owner: Any?,
    private val argument: Any?,
    private val onFailure: Any?,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    constructor(block: Any, presenter: Any, onFailure: Any?, completion: Continuation<*>?, kind: Byte) :
        this(kind, presenter, block, onFailure)

    constructor(host: Any, argument: Any?, completion: Continuation<*>?, kind: Byte) :
        this(kind, host, argument, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(): Any? {
        when (kind.toInt()) {
            1 -> {
                val form = owner as SignInForm
                val block = argument as kotlin.jvm.functions.Function1<Continuation<Any?>, Any?>
                try {
                    (block as suspend () -> Any?).invoke()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // The failure handler decides what the form shows (see AuthPresenter.launchJob).
                    (onFailure as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(e)
                } finally {
                    form.onJobFinished()
                }
            }
            else -> (owner as BackgroundTaskHost).runBackgroundTask(argument)
        }
        return Unit
    }
}
