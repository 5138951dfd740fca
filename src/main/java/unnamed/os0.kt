package unnamed

/** A flow of values (kotlinx Flow). */
typealias os0 = kotlinx.coroutines.flow.Flow<Any?>
