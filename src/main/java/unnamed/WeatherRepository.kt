package unnamed

import android.content.SharedPreferences
import com.aldenia.domain.weather.model.WeatherSnapshot
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The weather data: [weatherApi] fetches the current snapshot, [snapshotStore] keeps the last one
 * (a [PreferenceStore] whose "snapshot" entry is the snapshot as JSON). [loadWeather] fetches and
 * keeps whichever snapshot is newer (BackgroundTaskContinuation kind 8).
 */
class WeatherRepository(
    @JvmField val weatherApi: Any?,
    @JvmField val snapshotStore: Any?,
) {
    /** The stored snapshot, or null when none is stored or it cannot be read. */
    fun cachedSnapshot(): WeatherSnapshot? {
        val store = snapshotStore as PreferenceStore
        return try {
            val stored = (store.preferences as SharedPreferences).getString("snapshot", null) ?: return null
            (store.codec as JsonCodec).fromJson(stored, WeatherSnapshot::class.java) as WeatherSnapshot?
        } catch (e: Exception) {
            null
        }
    }

    /** The weather at [location]: the fetched snapshot, or the stored one if that is newer. */
    suspend fun loadWeather(location: Coordinates): Result<Any?> {
        val outcome = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            BackgroundTaskContinuation(this, WeatherRequest(location), null, 8).invoke(null, continuation)
        }
        val value = (outcome as ResultBox).value
        val failure = ResultUtils.exceptionOrNull(value)
        return if (failure != null) Result.failure(failure) else Result.success(value)
    }
}
