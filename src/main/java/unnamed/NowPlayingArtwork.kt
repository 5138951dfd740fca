package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

/**
 * Reads now-playing artwork off the main thread: the artwork URI first, then the media URI. A
 * content URI is read through the content resolver, a file URI from its path, an http(s) URI is
 * downloaded; any failure or other scheme gives null for that URI.
 */
internal fun decodeArtwork(primary: Uri?, controller: NowPlayingController, fallback: Uri?): Bitmap? {
    for (uri in listOf(primary, fallback)) {
        if (uri == null) continue
        val bitmap = try {
            when (UriScheme.of(uri.toString())) {
                UriScheme.CONTENT -> controller.decodeContentUri(uri, BitmapFactory.Options())
                UriScheme.FILE -> NowPlayingController.decodeFileUri(uri)
                UriScheme.HTTP, UriScheme.HTTPS -> NowPlayingController.downloadBitmap(uri, BitmapFactory.Options())
                else -> null
            }
        } catch (e: Exception) {
            Log.w("NowPlayingController", "Artwork could not be read: " + e.javaClass.simpleName)
            null
        }
        if (bitmap != null) return bitmap
    }
    return null
}
