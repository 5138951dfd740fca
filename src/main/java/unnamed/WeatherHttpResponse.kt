package unnamed

import java.io.Closeable

/**
 * One HTTP answer of the weather service: the status, the parsed body (null when the call failed
 * or the body was empty) and a handle that releases the connection.
 */
class WeatherHttpResponse(
    val status: Status,
    val payload: Any?,
    val body: Closeable?,
) {
    class Status(val code: Int) {
        fun isSuccess(): Boolean = code in 200..299

        override fun toString(): String = code.toString()
    }
}
