package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Follows the media session NowPlayingController shows. A callback for a session that is no
 * longer the shown one, or from an earlier start (another userId), is dropped.
 */
public final class ControllerCallback extends MediaController.Callback {
    public final Long userId;
    public final NowPlayingController owner;
    public final MediaController session;

    public ControllerCallback(Long userId, NowPlayingController owner, MediaController session) {
        this.userId = userId;
        this.owner = owner;
        this.session = session;
    }

    private boolean isCurrent() {
        NowPlayingController controller = this.owner;
        return controller.active && controller.controller == this.session && Intrinsics.areEqual(controller.userId, this.userId);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState state) {
        if (isCurrent()) {
            this.owner.updateUi();
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadata metadata) {
        if (isCurrent()) {
            this.owner.updateUi();
        }
    }

    @Override
    public final void onSessionDestroyed() {
        if (isCurrent()) {
            this.owner.refreshSessions();
        }
    }
}
