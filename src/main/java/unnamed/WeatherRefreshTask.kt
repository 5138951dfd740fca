package unnamed

import kotlinx.coroutines.CoroutineScope

/** The weather refresh run on the background dispatcher: fetches the current conditions for query, boxed. */
class WeatherRefreshTask(
    private val service: WeatherService,
    private val query: WeatherQuery,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val outcome: Any? = try {
            service.fetchCurrent(query.latitude, query.longitude)
        } catch (e: Throwable) {
            FailureResult(e)
        }
        return ResultBox(outcome)
    }
}
