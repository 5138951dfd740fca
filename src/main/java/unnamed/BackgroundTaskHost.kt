package unnamed

/**
 * Something that runs a background task started by [BackgroundTaskLambda] kinds 4 and 5
 * (MainActivity for a BackgroundTaskEvent, the apps panel dialog for its app list).
 */
interface BackgroundTaskHost {
    suspend fun runBackgroundTask(argument: Any?)
}
