package unnamed

import java.nio.charset.Charset

/** Charsets (kotlin.text.Charsets). */
object TextCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
