package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The root job of a long-lived scope: a supervisor, so one failed child does not cancel the others. */
class RootJob private constructor(private val job: CompletableJob) : ContextElement(Job), CompletableJob by job {
    constructor() : this(SupervisorJob())

    override val key get() = job.key
}
