package unnamed

import com.aldenia.domain.weather.model.WeatherSnapshot

/** Turns the current position into a [WeatherSnapshot] through [api]. */
class WeatherClient(val api: WeatherApi) {

    /** A failed request or an invalid answer gives a failed result instead of throwing. */
    @JvmName("fetch")
    suspend fun fetch(location: Coordinates): Result<WeatherSnapshot?> =
        runCatching { fetchWeatherSnapshot(location, this) }
}
