package unnamed

/** A suspending map of one flow value to another. */
fun interface SuspendTransform {
    suspend fun invoke(value: Any?): Any?
}
