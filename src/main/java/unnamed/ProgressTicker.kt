package unnamed

/** Remembers the last 10% step of the download progress that was announced. */
interface ProgressTicker {
    var lastTick: Int
}
