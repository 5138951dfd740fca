package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The job of a service's scope: a supervisor, cancelled when the service is destroyed. */
class ServiceJob private constructor(private val job: CompletableJob) : CompletableJob by job {
    constructor() : this(SupervisorJob())
}
