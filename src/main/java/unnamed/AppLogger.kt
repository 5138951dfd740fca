package unnamed

import android.util.Log

/** Warning log of the weather client. */
object AppLogger {
    private const val TAG = "ALDENIA.Weather"

    @JvmStatic
    fun report(message: String) {
        Log.w(TAG, message)
    }

    /** Logs [prefix] followed by the status code. */
    @JvmStatic
    fun reportStatus(code: Int?, prefix: String) {
        Log.w(TAG, prefix + code)
    }
}
