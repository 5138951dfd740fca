/*
 * Gets the weather location on the IO dispatcher, returns a failed Result when there is no
 * location, and otherwise returns loadWeather's result unchanged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 天气数据取值的挂起逻辑。
 *
 * ### 它具体接管什么
 * 先在后台取当前天气定位，没有定位时返回失败，否则交给数据源加载天气。
 */
class WeatherFetchContinuation(
    val repository: HomeWeather,
) {
    suspend fun invokeSuspend(): Result<Any?> {
        val location = withContext(Dispatchers.IO) { repository.weatherLocation() }
            ?: return Result.failure(MissingStateException("Current weather location is unavailable"))
        return repository.binding.loadWeather(location)
    }
}
