package unnamed

/** Remembers the last 10% step of the download progress that was announced. */
class ProgressTicker {
    @JvmField
    var lastTick: Int = 0
}
