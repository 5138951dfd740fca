package unnamed

/**
 * Plays sounds one at a time (BackgroundTaskContinuation kind 3 waits for one to finish).
 * [completionHandler] ends the wait of the sound playing now when it is invoked.
 */
class SoundPlayer {
    @JvmField
    var completionHandler: PlaybackCancelHandler? = null
}
