package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * The groups of playback states the now-playing panel reacts to, and whether a session supports
 * a transport action.
 */
public final class PlaybackSets {
    /** States shown with the pause button: the session is playing or about to. */
    public static final Set PLAYING_STATES = EnumSet.of(PlayState.PLAYING, PlayState.BUFFERING, PlayState.CONNECTING, PlayState.FAST_FORWARDING, PlayState.REWINDING);
    /** States in which the playback position moves on by itself. */
    public static final Set ADVANCING_STATES = EnumSet.of(PlayState.PLAYING, PlayState.FAST_FORWARDING, PlayState.REWINDING);

    private PlaybackSets() {
    }

    /**
     * Whether the advertised actions allow the action; play and pause are also allowed by a
     * combined play/pause action.
     */
    public static boolean supports(MediaAction action, Set supported) {
        if (supported.contains(action)) {
            return true;
        }
        return (action == MediaAction.PLAY || action == MediaAction.PAUSE) && supported.contains(MediaAction.PLAY_PAUSE);
    }
}
