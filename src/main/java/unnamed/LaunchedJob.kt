package unnamed

/** The job of a launched coroutine, under every job name its callers use. */
class LaunchedJob(private val job: kotlinx.coroutines.Job) : unnamed.Job, BackgroundJob, JobHandle, kotlinx.coroutines.Job by job
