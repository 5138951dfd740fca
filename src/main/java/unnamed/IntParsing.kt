package unnamed

/** Int parsing that gives null for text that is not a decimal int. */
object IntParsing {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}
