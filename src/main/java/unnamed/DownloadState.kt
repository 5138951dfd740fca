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

/**
 * Download running; [value] is the percentage 0..100. The screens also use an instance made with
 * no argument to remember the last 10% step they announced ([lastBucket], also read as
 * [lastTick]).
 */
class ProgressState(@JvmField val value: Int) : DownloadState(), ProgressTicker {
    constructor() : this(0)

    /** Last 10% step announced for accessibility. */
    @JvmField
    var lastBucket: Int = 0

    override var lastTick: Int
        get() = lastBucket
        set(tick) {
            lastBucket = tick
        }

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
