package unnamed;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands a changed list of active media sessions to NowPlayingController while it is active and
 * still on the start (userId) that registered this listener.
 */
public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final NowPlayingController owner;
    public final long userId;

    public SessionsChangedListener(NowPlayingController owner, long userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        NowPlayingController controller = this.owner;
        Long current = controller.userId;
        if (!controller.active || current == null || current.longValue() != this.userId) {
            return;
        }
        controller.selectController(controllers != null ? controllers : Collections.emptyList());
    }
}
