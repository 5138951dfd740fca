/*
 * Serves as a ViewModel factory, a ProfileInstaller diagnostics callback and an empty scroll
 * listener, with the kind byte choosing each behaviour. The companion holds stateless helpers that
 * percent-decode and canonicalize URL components, turn protocols into ALPN names or
 * length-prefixed bytes, split query strings and build a one-segment Path. In the URL helpers,
 * flag 1 moves the start to 0 and flag 2 moves the end to the string length. Each higher bit
 * switches a behaviour off when set.
 */
package unnamed

import android.graphics.Path
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.profileinstaller.ProfileInstaller

import java.io.EOFException

import okio.Buffer

open class UrlCodec :
    InstanceFactory,
    ProfileInstaller.DiagnosticsCallback,
    ScrollFeedbackListener {

    // Selects which of the shared behaviours this instance provides.
    @JvmField
    val kind: Byte

    /**
     * Whatever other holds, the copy gets kind 1, which takes the reflective branch of create and
     * the logging branches of the callbacks.
     */
    constructor(other: UrlCodec) {
        kind = 1
    }

    constructor(kind: Byte) {
        this.kind = kind
    }

    /**
     * Kinds 0 and 5 return fixed models and ignore c. Other kinds call c's no-argument constructor
     * reflectively. A missing, abstract or inaccessible constructor goes to
     * CommonSupport.reportCreationFailure, and if that call returns, null is returned.
     */
    override fun create(c: Class<*>): ViewModel? {
        return when (this.kind.toInt()) {
            0 -> ToggleModel(true)
            5 -> PlainModel()
            else -> {
                var model: ViewModel? = null
                try {
                    val declaredConstructor = c.getDeclaredConstructor()
                    model = declaredConstructor.newInstance() as ViewModel
                } catch (e: NoSuchMethodException) {
                    CommonSupport.reportCreationFailure("Cannot create an instance of ", c, e)
                } catch (e: InstantiationException) {
                    CommonSupport.reportCreationFailure("Cannot create an instance of ", c, e)
                } catch (e: IllegalAccessException) {
                    CommonSupport.reportCreationFailure("Cannot create an instance of ", c, e)
                }
                model
            }
        }
    }

    /**
     * Kind 9 drops diagnostics. Other kinds log the ProfileInstaller constant's name at debug
     * level, and an unknown code logs an empty message.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        when (this.kind.toInt()) {
            9 -> {}
            else -> {
                val diagnosticName = when (code) {
                    ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
                    ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
                    ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
                    ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
                    ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
                    else -> ""
                }
                Log.d(
                    "ProfileInstaller",
                    diagnosticName
                )
            }
        }
    }

    /**
     * Kind 9 returns at once. Codes 6, 7 and 8 are logged as errors, with o cast to the attached
     * Throwable. All other codes are logged at debug level, and 9 or any unlisted code gives an
     * empty name.
     */
    override fun onResultReceived(i: Int, o: Any?) {
        when (this.kind.toInt()) {
            9 -> {
                return
            }
        }

        val resultName = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", resultName, o as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
    }

    fun accepts(sequence: CharSequence): Boolean {
        return false
    }

    override fun onScrollLimit(i: Int, j: Int, f: Int, g: Boolean) {}

    override fun onScrollProgress(i: Int, j: Int, f: Int, g: Int) {}

    private fun doNothing() {}

    private fun doNothing(i: Int, o: Any?) {}

    suspend fun loadCatalog(): Result<List<Any>> {
        // The catalog source always reports that it is not configured.
        val result: Result<List<Any>> = Result.failure(
            IllegalStateException("Theme Store catalog is unavailable until INT-06 is configured")
        )
        // Result.map runs its block only on success, so the failure above is returned unchanged.
        return result.map { items ->
            val catalog = ArrayList<Any>()
            val iterator = items.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                CommonSupport.unsupported()
            }
            catalog
        }
    }

    companion object {
        /**
         * Nothing in this class reads or writes these three slots.
         */
        @JvmField
        var firstShared: UrlCodec? = null

        @JvmField
        var secondShared: UrlCodec? = null

        @JvmField
        var thirdShared: UrlCodec? = null

        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /**
         * Decodes %XX to the byte XX and, unless flag 4 is set, '+' to a space. The bytes are
         * gathered and read back as UTF-8, so %C3%A9 yields é. Input with nothing to decode is
         * returned as a plain substring, and no Buffer is created.
         */
        @JvmStatic
        fun percentDecode(
            encodedName: String,
            pos: Int,
            limit: Int,
            flags: Int
        ): String {
            val start = if (flags and 1 != 0) 0 else pos
            val end = if (flags and 2 != 0) encodedName.length else limit
            val plusIsSpace = flags and 4 == 0

            var i = start
            while (i < end) {
                val c = encodedName[i]
                if (c != '%' && (c != '+' || !plusIsSpace)) {
                    i++
                    continue
                }

                // Only allocate the buffer when we first encounter codes that require translation.
                val out = Buffer()
                out.writeUtf8(encodedName, start, i)
                while (i < end) {
                    val codePoint = encodedName.codePointAt(i)
                    // Both hex digits must lie before end, so with end 3, "a%4" keeps its '%'. A
                    // '%' followed by non-hex characters is also copied as it is.
                    if (codePoint == 37 && i + 2 < end) {
                        val d1 = NetUtil.parseHexDigit(encodedName[i + 1])
                        val d2 = NetUtil.parseHexDigit(encodedName[i + 2])
                        if (d1 != -1 && d2 != -1) {
                            // Decoded bytes build up in out, and readUtf8 turns all of them into
                            // text at the end.
                            out.writeByte((d1 shl 4) + d2)
                            // charCount of '%' is 1, so i moves 3 places, past the whole escape.
                            i = Character.charCount(codePoint) + i + 2
                            continue
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        out.writeByte(32)
                        i++
                        continue
                    }
                    out.writeUtf8CodePoint(codePoint)
                    i += Character.charCount(codePoint)
                }
                return out.readUtf8()
            }

            return encodedName.substring(start, end)
        }

        /**
         * Escapes control characters, DEL, characters in encodeSet, non-ASCII when flag 64 is set,
         * and any '%' that may not pass as an escape, writing each UTF-8 byte as %XX. Flag 8
         * treats the input as unencoded. Flag 16 lets any '%' pass in encoded input. Flag 32 makes
         * '+' an ordinary character.
         */
        @JvmStatic
        fun canonicalize(
            encodedName: String,
            pos: Int,
            limit: Int,
            encodeSet: String,
            flags: Int
        ): String {
            val start = if (flags and 1 != 0) 0 else pos
            val end = if (flags and 2 != 0) encodedName.length else limit
            val alreadyEncoded = flags and 8 == 0
            val strict = flags and 16 == 0
            val plusIsSpace = flags and 32 == 0
            val unicodeAllowed = flags and 64 == 0

            var i = start
            while (i < end) {
                val codePoint = encodedName.codePointAt(i)
                if (codePoint >= 32 &&
                    codePoint != 127 &&
                    (codePoint < 128 || unicodeAllowed) &&
                    !encodeSet.contains(codePoint.toChar()) &&
                    (codePoint != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, end, encodedName))) &&
                    (codePoint != 43 || !plusIsSpace)
                ) {
                    // Fast path: this character needs no encoding.
                    i += Character.charCount(codePoint)
                    continue
                }

                // Slow path: copy the plain prefix, then encode the rest.
                val out = Buffer()
                out.writeUtf8(encodedName, start, i)
                var utf8Buffer: Buffer? = null
                while (i < end) {
                    val current = encodedName.codePointAt(i)
                    // In encoded input, tab, LF, FF and CR are dropped rather than escaped; only i
                    // advances past them.
                    if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                        if (current == 43 && plusIsSpace) {
                            // Encoded input keeps '+' as it is. Unencoded input escapes it as %2B,
                            // so it is not read back as a space later.
                            out.writeUtf8(if (alreadyEncoded) "+" else "%2B")
                        } else if (current >= 32 &&
                            current != 127 &&
                            (current < 128 || unicodeAllowed) &&
                            !encodeSet.contains(current.toChar()) &&
                            (current != 37 || alreadyEncoded && (!strict || isPercentEncoded(i, end, encodedName)))
                        ) {
                            out.writeUtf8CodePoint(current)
                        } else {
                            // Percent-encode each UTF-8 byte of the code point.
                            val buffer = utf8Buffer ?: Buffer().also { utf8Buffer = it }
                            buffer.writeUtf8CodePoint(current)
                            while (!buffer.exhausted()) {
                                val b = buffer.readByte()
                                out.writeByte(37)
                                // Masking with 0xff turns the signed byte into 0..255, so 0xC3
                                // gives high nibble 12 and low nibble 3.
                                out.writeByte(UrlSupport.HEX_DIGITS[(b.toInt() and 0xff) shr 4 and 0xf].code)
                                out.writeByte(UrlSupport.HEX_DIGITS[b.toInt() and 0xf].code)
                            }
                        }
                    }
                    i += Character.charCount(current)
                }
                return out.readUtf8()
            }

            return encodedName.substring(start, end)
        }

        /**
         * Requires '%' at i and two hex digits before limit. In strict mode, canonicalize keeps
         * such an escape, like %2F, while a stray '%' becomes %25.
         */
        @JvmStatic
        fun isPercentEncoded(i: Int, limit: Int, encoded: String): Boolean {
            // Look for a '%' followed by two ASCII hex digits.
            return i + 2 < limit &&
                    encoded[i] == '%' &&
                    NetUtil.parseHexDigit(encoded[i + 1]) != -1 &&
                    NetUtil.parseHexDigit(encoded[i + 2]) != -1
        }

        /**
         * Each name is written after a single length byte, so h2 then http/1.1 gives 2 'h2' 8
         * 'http/1.1', the shape TLS ALPN uses.
         */
        @JvmStatic
        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<NetworkProtocol>): ByteArray {
            val result = Buffer()
            for (protocol in alpnProtocolNames(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size())
        }

        /** The ALPN names of the protocols (see [alpnProtocolNames]). */
        @JvmStatic
        fun toProtocolStrings(protocols: List<NetworkProtocol>): ArrayList<String> = alpnProtocolNames(protocols)

        /**
         * HTTP_1_0 is skipped; the other protocols keep their order, duplicates included.
         */
        @JvmStatic
        fun alpnProtocolNames(protocols: List<NetworkProtocol>): ArrayList<String> {
            val result = ArrayList<String>()
            for (protocol in protocols) {
                if (protocol === NetworkProtocol.HTTP_1_0) continue
                result.add(protocol.protocolName)
            }
            return result
        }

        /**
         * Yields alternating names and values, with null for a name that has no '='. Only the
         * first '=' splits a pair and nothing is decoded, so "a=b=c&d" gives [a, b=c, d, null].
         * The loop runs while pos <= length, so an empty string or a trailing '&' adds an empty
         * name with null.
         */
        @JvmStatic
        fun parseQueryPairs(encoded: String): ArrayList<String?> {
            val nameValuePairs = ArrayList<String?>()
            var pos = 0
            while (pos <= encoded.length) {
                var ampersand = encoded.indexOf('&', pos)
                if (ampersand == -1) ampersand = encoded.length

                val equals = encoded.indexOf('=', pos)
                // An '=' after the next '&' belongs to a later pair.
                if (equals == -1 || equals > ampersand) {
                    nameValuePairs.add(encoded.substring(pos, ampersand))
                    nameValuePairs.add(null) // No value for this name.
                } else {
                    nameValuePairs.add(encoded.substring(pos, equals))
                    nameValuePairs.add(encoded.substring(equals + 1, ampersand))
                }
                pos = ampersand + 1
            }
            return nameValuePairs
        }

        /**
         * One straight segment from (x0, y0) to (x1, y1).
         */
        @JvmStatic
        fun linePath(x0: Float, y0: Float, x1: Float, y1: Float): Path {
            val path = Path()
            path.moveTo(x0, y0)
            path.lineTo(x1, y1)
            return path
        }
    }
}
