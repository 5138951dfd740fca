package unnamed

/** A suspending lock (kotlinx.coroutines Mutex). */
typealias SuspendingLock = kotlinx.coroutines.sync.Mutex
