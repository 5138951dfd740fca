package unnamed

/** A coroutine scope (kotlinx CoroutineScope). */
typealias jn = kotlinx.coroutines.CoroutineScope
