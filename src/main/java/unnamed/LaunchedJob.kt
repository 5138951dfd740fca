package unnamed

/** The job of a launched coroutine, also seen as a JobHandle. */
class LaunchedJob(private val job: kotlinx.coroutines.Job) : JobHandle, kotlinx.coroutines.Job by job {
    override fun complete(value: Any?): Boolean = when (job) {
        is kotlinx.coroutines.CompletableDeferred<*> -> @Suppress("UNCHECKED_CAST") (job as kotlinx.coroutines.CompletableDeferred<Any?>).complete(value)
        is kotlinx.coroutines.CompletableJob -> job.complete()
        else -> false
    }
}
