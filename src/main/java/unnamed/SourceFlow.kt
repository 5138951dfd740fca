package unnamed

import kotlinx.coroutines.flow.Flow

/** A cold flow of values (kotlinx Flow): collect hands each value to a FlowCollector. */
interface SourceFlow : Flow<Any?>
