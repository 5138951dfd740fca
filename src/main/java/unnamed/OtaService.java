package unnamed;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * The OTA operations the application offers to the settings screens: download an update APK,
 * poll and cancel the download, verify and install the downloaded file.
 */
public interface OtaService {
    File getArtifactFile(OtaRequest request);

    void deleteArtifact(OtaRequest request);

    /** Null when the download could not be enqueued. */
    OtaDownloadSession enqueueDownload(OtaRequest request);

    DownloadState getDownloadStatus(OtaDownloadSession session);

    /** The verified file, or a Failure holding the reason. */
    Serializable verifyArtifact(File file, OtaRequest request);

    void cancelDownload(OtaDownloadSession session);

    void installArtifact(Activity activity, File file) throws IOException;

    void recordArtifact(File file, String version) throws IOException;
}
