package unnamed

/**
 * Status of one OTA download as polled from DownloadManager. [InstalledState] means the APK has
 * been downloaded completely (not that it is installed); [IdleState] means the download is not
 * tracked (any more).
 */
sealed class DownloadState

object IdleState : DownloadState() {
    @JvmStatic
    val instance: IdleState get() = this
}

/** Download running; [value] is the percentage 0..100. */
class ProgressState(@JvmField val value: Int) : DownloadState() {
    /** Last 10% step announced for accessibility. */
    @JvmField
    var lastBucket: Int = 0

    override fun equals(other: Any?): Boolean = other is ProgressState && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "ProgressState(value=$value)"
}

object InstalledState : DownloadState() {
    @JvmStatic
    val instance: InstalledState get() = this
}

object FailedState : DownloadState() {
    @JvmStatic
    val instance: FailedState get() = this
}

object CancelledState : DownloadState() {
    @JvmStatic
    val instance: CancelledState get() = this
}
