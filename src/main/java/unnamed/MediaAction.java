package unnamed;

/**
 * Transport controls a media session advertises (PlaybackState ACTION_* bits), as NowPlayingController
 * reads them.
 */
public enum MediaAction {
    PLAY,
    PAUSE,
    PLAY_PAUSE,
    SKIP_TO_PREVIOUS,
    SKIP_TO_NEXT,
    SEEK_TO
}
