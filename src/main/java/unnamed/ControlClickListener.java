/*
 * Click handler for the now-playing buttons: each click goes to the shown session's transport
 * controls, and its tag byte picks the action.
 */
package unnamed;

import android.media.session.MediaController;
import android.view.View;
import kotlin.collections.CollectionsKt;

/**
 * The now-playing transport buttons, by tag: 0 previous, 1 play or pause, 2 next. The session
 * used becomes the preferred one (selectedPackage).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final NowPlayingController owner;
    public final byte tag;

    public ControlClickListener(NowPlayingController owner, byte tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        NowPlayingController controller = this.owner;
        MediaController session = controller.controller;
        // With no shown session the click does nothing, and selectedPackage keeps its old value.
        if (session == null) {
            return;
        }
        controller.selectedPackage = session.getPackageName();
        MediaController.TransportControls controls = session.getTransportControls();
        switch (this.tag) {
            case 0:
                controls.skipToPrevious();
                return;
            case 1:
                // Toggles by the current playback state: a state in PlaybackSets.PLAYING_STATES
                // pauses, and any other state plays.
                if (CollectionsKt.contains(PlaybackSets.PLAYING_STATES, NowPlayingController.toPlayState(session.getPlaybackState()))) {
                    controls.pause();
                } else {
                    controls.play();
                }
                return;
            // Any tag other than 0 or 1 skips to the next item, not only tag 2.
            default:
                controls.skipToNext();
                return;
        }
    }
}
