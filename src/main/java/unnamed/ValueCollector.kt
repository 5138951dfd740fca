package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Receives the values of a flow (kotlinx FlowCollector). */
interface ValueCollector<T> : FlowCollector<T>
