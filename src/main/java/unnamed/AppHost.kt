package unnamed

import android.app.Activity
import java.io.File
import java.io.Serializable

/**
 * What the application object offers to the settings screens for OTA updates. The application
 * implements this interface and supplies [otaService]; every operation forwards to it.
 */
interface AppHost {
    val otaService: OtaService

    /** Throws when the download could not be enqueued (not HTTPS, or a file already exists). */
    fun startDownload(request: OtaRequest): OtaDownloadSession =
        otaService.enqueueDownload(request) ?: throw IllegalStateException("OTA download could not be started")

    fun checkDownload(session: OtaDownloadSession): DownloadState = otaService.getDownloadStatus(session)

    fun downloadState(session: OtaDownloadSession): DownloadState = otaService.getDownloadStatus(session)

    fun cancelDownload(session: OtaDownloadSession) {
        otaService.cancelDownload(session)
    }

    fun findDownloaded(request: OtaRequest): File? = otaService.getArtifactFile(request)

    /** The verified file, or a Failure holding the reason. */
    fun verifyDownload(file: File, request: OtaRequest): Serializable = otaService.verifyArtifact(file, request)

    fun finishDownload(file: File, update: OtaRequest): Result<File> = validateArtifact(file, update)

    fun validateArtifact(localPath: File, update: OtaRequest): Result<File> {
        val verified = otaService.verifyArtifact(localPath, update)
        return if (verified is Failure) Result.failure(verified.exception) else Result.success(verified as File)
    }

    fun discardDownload(request: OtaRequest) {
        otaService.deleteArtifact(request)
    }

    fun discardArtifact(update: OtaRequest) {
        otaService.deleteArtifact(update)
    }

    fun cleanup(update: OtaRequest) {
        otaService.deleteArtifact(update)
    }

    fun rememberInstall(file: File, version: String) {
        otaService.recordArtifact(file, version)
    }

    fun installPackage(activity: Activity, file: File) {
        otaService.installArtifact(activity, file)
    }
}
