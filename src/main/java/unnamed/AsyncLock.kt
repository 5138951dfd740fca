package unnamed

/** A suspending lock (kotlinx.coroutines Mutex). */
typealias AsyncLock = kotlinx.coroutines.sync.Mutex
