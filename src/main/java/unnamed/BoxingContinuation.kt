package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Resumes [caller] with the outcome boxed in a [ResultBox], as the compiled state machines expect from
 * a call that suspended (they unbox it from ResultBox.value); a thrown failure passes through as is.
 */
class BoxingContinuation(@JvmField val caller: Continuation<Any?>) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = caller.context

    override fun resumeWith(result: Result<Any?>) {
        caller.resumeWith(result.map { ResultBox(it) })
    }
}
