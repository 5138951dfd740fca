package unnamed

import com.google.gson.Gson

/** A JSON codec (Gson): [t] writes a value as JSON. The kind byte picks nothing yet (4 for stores). */
class b5(@JvmField val kind: Byte) {
    private val gson = Gson()

    fun t(value: Any?): String = gson.toJson(value)
}
