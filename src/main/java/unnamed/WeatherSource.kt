package unnamed

/**
 * Where the home screen gets the current weather (ThemeLoadingContinuation kind 1): fetch answers
 * a WeatherSnapshot or a ResultFailure (a MissingStateException when there is no location to ask
 * about); when it suspends, it resumes its caller with that outcome in a ResultBox.
 */
interface WeatherSource {
    suspend fun fetch(): Any?
}
