package unnamed

/**
 * A suspending supplier: a DataSource's delegate (ThemeLoadingContinuation kind 2 passes its value
 * up unchanged).
 */
fun interface SuspendSupplier {
    suspend fun get(): Any?
}
