package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** The root job of a long-lived scope: a supervisor, so one failed child does not cancel the others. */
class RootJob : CompletableJob by SupervisorJob()
