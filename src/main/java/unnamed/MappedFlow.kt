package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each value of its source, the mapping chosen by kind. Kind 19 maps a TPMS
 * UiState to its connection status.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                19 -> collector.emit((value as UiState).status)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
