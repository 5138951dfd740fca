package unnamed

import java.io.Closeable

/** Header-parsing and closing helpers of the HTTP client (as OkHttp's internal Util). */
object ya1 {
    /** The client's name, as it starts web socket thread names. */
    @JvmField
    val g = "okhttp"

    /** The index of the first c in s between start and end, or end when there is none. */
    fun g(s: String, c: Char, start: Int, end: Int): Int {
        for (i in start until end) {
            if (s[i] == c) return i
        }
        return end
    }

    /** As [g]; bit 4 of mask means end is left out and is the string's length. */
    fun h(s: String, c: Char, start: Int, end: Int, mask: Int): Int =
        g(s, c, start, if (mask and 4 != 0) s.length else end)

    /** The index of the first character between start and end that is not ASCII whitespace. */
    fun n(start: Int, end: Int, s: String): Int {
        for (i in start until end) {
            when (s[i]) {
                '\t', '\n', '\u000C', '\r', ' ' -> Unit
                else -> return i
            }
        }
        return end
    }

    /** The index after the last character between start and end that is not ASCII whitespace. */
    fun o(start: Int, end: Int, s: String): Int {
        for (i in end - 1 downTo start) {
            when (s[i]) {
                '\t', '\n', '\u000C', '\r', ' ' -> Unit
                else -> return i + 1
            }
        }
        return start
    }

    /** Closes closeable, ignoring any failure. */
    fun d(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
