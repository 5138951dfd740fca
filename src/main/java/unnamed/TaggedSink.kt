package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector that hands every value on to [downstream] (kind 1). */
class TaggedSink(
    private val downstream: FlowCollector<Any?>,
    @JvmField val kind: Byte,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
