package unnamed;

import java.io.File;

/**
 * A download that is in flight: either an OTA APK (DownloadManager id, target file and request)
 * or a theme from the store (generation of the request and the theme).
 */
public final class PendingDownload {
    public final long downloadId;
    public final File file;
    public final OtaRequest request;
    public final long generation;
    public final ThemeRecord theme;

    public PendingDownload(long downloadId, File file, OtaRequest request) {
        this.downloadId = downloadId;
        this.file = file;
        this.request = request;
        this.generation = 0L;
        this.theme = null;
    }

    public PendingDownload(long generation, ThemeRecord theme) {
        this.downloadId = -1L;
        this.file = null;
        this.request = null;
        this.generation = generation;
        this.theme = theme;
    }
}
