package unnamed;

/**
 * Made by NowPlayingController's constructor and not kept; it carries no state.
 */
public final class PlaybackHelper {
    public PlaybackHelper() {
    }
}
