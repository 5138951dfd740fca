/*
 * Reads the wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed

object TimeSource {
    @JvmStatic
    fun currentMillis(): Long = System.currentTimeMillis()
}
