/*
 * Checks the coordinates, requests current weather and turns a successful response into a
 * WeatherSnapshot. An HTTP failure or a payload code other than 200 is logged and gives null.
 * Missing or out-of-range data throws instead.
 */
package unnamed

import com.aldenia.domain.weather.model.WeatherSnapshot
import kotlin.math.roundToInt

internal suspend fun fetchWeatherSnapshot(
    location: Coordinates,
    repository: WeatherClient
): WeatherSnapshot? {
    if (!location.latitude.isFinite() || location.latitude < -90.0 || location.latitude > 90.0) {
        throw IllegalArgumentException("Weather latitude is invalid")
    }
    if (!location.longitude.isFinite() || location.longitude < -180.0 || location.longitude > 180.0) {
        throw IllegalArgumentException("Weather longitude is invalid")
    }
    // Taken before the request so that it can stand in for the observation time when the payload
    // has none.
    val requestedAtMillis = System.currentTimeMillis()
    val response = repository.api.fetchCurrent(
        latitude = location.latitude,
        longitude = location.longitude
    )
    response.body?.close()
    if (!response.status.isSuccess()) {
        AppLogger.report("Weather request failed with HTTP ${response.status.code}")
        return null
    }
    val dto = response.payload as GofaCurrentWeatherResponseDto?
    if (dto == null) {
        throw IllegalArgumentException("Weather response body is empty")
    }
    if (dto.code != 200) {
        AppLogger.reportStatus(dto.code, "Weather response has unexpected status ")
        return null
    }
    val temperature = dto.main?.temperature
    if (temperature == null) {
        throw IllegalArgumentException("Weather response temperature is missing")
    }
    if (!temperature.isFinite() || temperature < -100.0 || temperature > 100.0) {
        throw IllegalArgumentException("Weather response temperature is invalid")
    }
    val condition = dto.weather?.firstOrNull()
    if (condition == null) {
        throw IllegalArgumentException("Weather response condition is missing")
    }
    // Surrounding spaces are trimmed and the value is lowercased, so " 10D " becomes "10d"; a
    // blank icon becomes null and throws.
    val icon = condition.icon
        ?.trim()
        ?.lowercase()
        ?.takeIf { it.isNotEmpty() }
    if (icon == null) {
        throw IllegalStateException("Weather response icon is missing")
    }
    // A non-positive or overflowing observation time falls back to requestedAtMillis; 1700000000
    // seconds becomes 1700000000000 ms.
    return WeatherSnapshot(
        temperature.roundToInt(),
        condition.description?.trim().orEmpty(),
        dto.observedAtEpochSeconds
            ?.takeIf { it > 0L }
            ?.safeTimesMillis()
            ?: requestedAtMillis,
        WeatherSnapshot.Source.LIVE,
        icon
    )
}

/**
 * multiplyExact throws ArithmeticException on overflow, and runCatching turns that into null so
 * the caller uses the fallback.
 */
private fun Long.safeTimesMillis(): Long? = runCatching {
    Math.multiplyExact(this, 1000L)
}.getOrNull()
