package unnamed

/** String helpers of the GLT renderer and AppBridge (kotlin.text). */
object StringExtensions {
    @JvmStatic
    fun split(text: CharSequence, delimiters: CharArray, limit: Int): List<String> =
        text.split(*delimiters, ignoreCase = false, limit = if (limit == 6 || limit < 0) 0 else limit)

    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)

    @JvmStatic
    fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)

    @JvmStatic
    fun substringAfterLast(delimiter: Char, text: String, missing: String): String = text.substringAfterLast(delimiter, missing)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun toBooleanStrictOrNull(text: String): Boolean? = text.toBooleanStrictOrNull()

    /** Index of ch at or after start; flags is the Kotlin default-argument mask (ignoreCase false). */
    @JvmStatic
    fun indexOf(text: CharSequence, ch: Char, start: Int, flags: Int): Int = text.indexOf(ch, start)

    @JvmStatic
    fun endsWith(text: CharSequence, ch: Char): Boolean = text.endsWith(ch)
}
