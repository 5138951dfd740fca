package unnamed

/**
 * One suspending step (ThemeLoadingContinuation kind 0 runs it and drops its value).
 */
fun interface AsyncStep {
    suspend fun run(): Any?
}
