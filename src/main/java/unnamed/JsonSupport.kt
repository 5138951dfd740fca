package unnamed

import com.google.gson.Gson

/** The Gson instance used for the account API bodies and for decoding token payloads. */
object JsonSupport {
    @JvmField
    val gson: Gson = Gson()

    @JvmField
    val codec = Codec(gson)

    class Codec(private val gson: Gson) {
        fun <T> decode(json: String, type: Class<T>): T = gson.fromJson(json, type)

        fun encode(value: Any?): String = gson.toJson(value)
    }
}
