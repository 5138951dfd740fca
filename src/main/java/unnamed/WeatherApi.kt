package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * HTTP client of the current-weather endpoint. [baseUrl] comes from the selected API environment;
 * the endpoint answers `GET <baseUrl>data/2.5/weather?lat=..&lon=..&units=metric` with the
 * OpenWeather-shaped JSON of [GofaCurrentWeatherResponseDto].
 */
class WeatherApi(baseUrl: String) {

    val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    suspend fun fetchCurrent(latitude: Double, longitude: Double): WeatherHttpResponse =
        withContext(Dispatchers.IO) {
            val url = URL(
                String.format(
                    Locale.ROOT,
                    "%sdata/2.5/weather?lat=%s&lon=%s&units=metric",
                    baseUrl,
                    latitude.toString(),
                    longitude.toString(),
                )
            )
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Accept", "application/json")
            try {
                val code = connection.responseCode
                val payload = if (code in 200..299) {
                    InputStreamReader(connection.inputStream, Charsets.UTF_8).use { reader ->
                        GSON.fromJson(reader, GofaCurrentWeatherResponseDto::class.java)
                    }
                } else {
                    null
                }
                WeatherHttpResponse(WeatherHttpResponse.Status(code), payload, Closeable { connection.disconnect() })
            } catch (e: Throwable) {
                connection.disconnect()
                throw e
            }
        }

    /**
     * The snapshot at [request]'s position (fetchWeatherSnapshot), or a [Failure] when the
     * request fails or the answer is not a valid snapshot. Continuation-passing for the compiled
     * caller (BackgroundTaskContinuation kind 8): when it suspends, the caller resumes with the
     * outcome in a [ResultBox].
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchSnapshot(request: WeatherRequest, continuation: Continuation<*>): Any? {
        val body: suspend () -> Any? = {
            WeatherClient(this).fetch(request.location).fold(
                { it ?: Failure(IOException("Weather request failed")) },
                { if (it is CancellationException) throw it else Failure(it) },
            )
        }
        return body.startCoroutineUninterceptedOrReturn(BoxingContinuation(continuation as Continuation<Any?>))
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15_000
        private val GSON = Gson()
    }
}
