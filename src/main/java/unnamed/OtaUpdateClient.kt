/*
 * Asks the OTA server for an update and turns its JSON answer into an OtaRequest or null.
 * fetchUpdate first checks its inputs. It then builds the request URL on the normalised baseUrl,
 * sends a GET on the IO dispatcher and passes a 2xx JSON object to parseRequest, which returns
 * null when there is no version and a full request otherwise.
 */
package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * HTTP client of the OTA server. [baseUrl] comes from the selected API environment and [apiKey]
 * from the build configuration; the server answers
 * `GET <baseUrl>ota/check?version=<installed>` (header `X-Api-Key`) with either 204 / a body
 * without "version" (up to date) or `{version, url, notes, checksum, force}`.
 */
class OtaUpdateClient(baseUrl: String, @JvmField val apiKey: String?) {

    @JvmField
    val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    @JvmField
    val requestRunner: RequestRunner = RequestRunner()

    /** The update offered for [installedVersion], or null when the installed one is current. */
    suspend fun fetchUpdate(installedVersion: String): OtaRequest? {
        // A blank version throws IllegalArgumentException and a missing or blank key throws
        // IllegalStateException, both before any network work.
        require(installedVersion.isNotBlank()) { "Installed OTA version is required" }
        val key = apiKey
        check(!key.isNullOrBlank()) { "OTA API key is required" }
        return withContext(Dispatchers.IO) {
            // URLEncoder uses form encoding, so "1.2 beta" is sent as "1.2+beta".
            val url = URL(baseUrl + "ota/check?version=" + URLEncoder.encode(installedVersion, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("X-Api-Key", key)
                val code = connection.responseCode
                // A 204 means up to date and returns null without reading a body.
                if (code == HttpURLConnection.HTTP_NO_CONTENT) {
                    return@withContext null
                }
                if (code !in 200..299) {
                    throw IOException("OTA check failed with HTTP $code")
                }
                val body = InputStreamReader(connection.inputStream, Charsets.UTF_8).use { JsonParser.parseReader(it) }
                if (!body.isJsonObject) {
                    throw IOException("OTA check answer is not an object")
                }
                parseRequest(body.asJsonObject)
            } finally {
                connection.disconnect()
            }
        }
    }

    private fun parseRequest(json: JsonObject): OtaRequest? {
        fun text(name: String): String? =
            json.get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
        val version = text("version") ?: return null
        // Once a version is present, a missing url or checksum is an error rather than up to date;
        // missing notes become "" and a missing force becomes false.
        val url = text("url") ?: throw IOException("OTA answer has no url")
        val checksum = text("checksum") ?: throw IOException("OTA answer has no checksum")
        val force = json.get("force")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        return OtaRequest(version, url, text("notes").orEmpty(), checksum, force)
    }

    companion object {
        /**
         * Applied to both the connect timeout and the read timeout.
         */
        private const val TIMEOUT_MILLIS = 15_000
    }
}
