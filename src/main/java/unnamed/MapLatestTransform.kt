package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The transform of mapLatest: emits what [transform] (a suspending one-argument function) makes
 * of each value. [completion] is unused; the transform runs as a fresh call each time.
 */
class MapLatestTransform(
    @JvmField val transform: Any?,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        collector.emit((transform as suspend (Any?) -> Any?)(value))
    }
}
