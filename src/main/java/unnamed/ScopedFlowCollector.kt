/*
 * Runs the transform for each upstream value in its own child coroutine, launched undispatched in
 * the given scope. Before launching, it cancels and joins whichever child the holder kept from the
 * previous value, so newer values replace older work.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowCollector<T, R>(
    val holder: ObjectHolder,
    val context: LaunchScope,
    val transform: ValueTransform<T, R>,
    val collector: FlowCollector<R>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Cancel the previous child and wait for it before starting the next one.
        val previous = holder.value as ChildJob?
        if (previous != null) {
            previous.cancel(ScopedChildCancellation("Child of the scoped flow was cancelled"))
            previous.join()
        }

        val newJob = CoroutineBuilders.launch(
            context,
            null,
            StartMode.UNDISPATCHED,
            TransformBlock(transform, collector, value, null),
            1
        )
        holder.value = newJob
    }
}
