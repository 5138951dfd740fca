package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Emits each value mapped by transform to collector (flow map). */
class MappingCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val transform: SuspendTransform,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(transform.invoke(value))
    }
}
