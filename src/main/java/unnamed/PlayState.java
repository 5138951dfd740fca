package unnamed;

/**
 * A media session's playback state (PlaybackState STATE_* values), as NowPlayingController.toPlayState
 * maps them.
 */
public enum PlayState {
    NONE,
    STOPPED,
    PAUSED,
    PLAYING,
    FAST_FORWARDING,
    REWINDING,
    BUFFERING,
    ERROR,
    CONNECTING,
    SKIPPING_TO_PREVIOUS,
    SKIPPING_TO_NEXT,
    SKIPPING_TO_QUEUE_ITEM,
    UNKNOWN
}
