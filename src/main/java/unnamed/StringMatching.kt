package unnamed

/** Prefix test (kotlin.text.startsWith). */
object StringMatching {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
