package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The theme store's catalog client (the ItemRepository the store screen loads through
 * ProfileCoordinator.loadItemsSafely): `GET <baseUrl>v1/themes` answers the catalog's themes
 * ([CatalogTheme]); an error answer fails with its code and message (INT-06: the catalog is not
 * configured), no answer with the IOException. [download] saves a theme's archive into [installDir]
 * (files/themes) as `<theme_id>.glt`, where the installed themes are read from.
 */
class ThemeCatalogClient(baseUrl: String, @JvmField val installDir: File) : ItemRepository {

    val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"

    override suspend fun fetchAll(): Result<Any?> = withContext(Dispatchers.IO) {
        try {
            val answer = GSON.fromJson(String(get("v1/themes"), Charsets.UTF_8), JsonObject::class.java)
            Result.success(answer.getAsJsonArray("themes").map { element ->
                val theme = element.asJsonObject
                CatalogTheme(theme.text("edition"), theme.text("theme_id"), theme.text("version"), theme.text("name"), theme.text("url"))
            })
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The catalog as the theme selection's online tab reads it: the first value is the state of
     * one load, as the store screen classifies it (ProfileCoordinator.loadItemsSafely).
     */
    fun states(): Flow<CatalogState> = flow {
        emit(
            when (val state = ProfileCoordinator(this@ThemeCatalogClient).loadItemsSafely()) {
                is ThemesState -> LoadedThemes(state.themes)
                is EmptyState -> EmptyThemes.INSTANCE
                is OfflineState -> OfflineThemes.INSTANCE
                is UnavailableState -> UnavailableThemes.INSTANCE
                else -> ErrorThemes.INSTANCE
            }
        )
    }

    /** Blocking: fetches [theme]'s archive and saves it as files/themes/<theme_id>.glt. */
    @Throws(IOException::class)
    fun download(theme: CatalogTheme): File {
        val bytes = get(theme.url)
        installDir.mkdirs()
        val partial = File(installDir, theme.themeId + ".glt.part")
        partial.writeBytes(bytes)
        val target = File(installDir, theme.themeId + ".glt")
        if (!partial.renameTo(target)) {
            partial.delete()
            throw IOException("Cannot save " + target)
        }
        return target
    }

    /**
     * [download] off the main thread, kept as [cell]'s pending download ([record], saved across
     * recreation) until it ends; then, on the main thread, a toast names the theme saved or not saved.
     */
    fun downloadInBackground(activity: android.app.Activity, theme: CatalogTheme, cell: SessionInfo, record: Any) {
        cell.pending = record
        Thread {
            val saved = runCatching { download(theme) }.isSuccess
            activity.runOnUiThread {
                if (cell.pending === record) {
                    cell.pending = null
                }
                val text = if (saved) com.aldenia.R.string.theme_store_downloaded else com.aldenia.R.string.theme_store_download_failed
                android.widget.Toast.makeText(activity, activity.getString(text, theme.name), android.widget.Toast.LENGTH_SHORT).show()
            }
        }.start()
    }

    private fun get(path: String): ByteArray {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        try {
            val code = connection.responseCode
            if (code !in 200..299) {
                val error = connection.errorStream?.use { String(it.readBytes(), Charsets.UTF_8) }
                val body = runCatching { GSON.fromJson(error, JsonObject::class.java) }.getOrNull()
                throw IllegalStateException("HTTP " + code + " " + body?.text("code") + ": " + body?.text("message"))
            }
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    companion object {
        private val GSON = Gson()
        private const val TIMEOUT_MILLIS = 10_000
    }
}
