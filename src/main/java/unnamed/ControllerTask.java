package unnamed;

import android.os.SystemClock;
import kotlin.collections.CollectionsKt;

/**
 * NowPlayingController's posted tasks, by tag. Tag 0: one frame of the artwork's turn while
 * playing (it posts itself again while the ticks run). Tag 1: the once-a-second position refresh,
 * posted again while the position advances. Tag 2: looks at the active sessions again.
 */
public final class ControllerTask implements Runnable {
    /** The artwork turns once in 20 s; a frame is posted every 16 ms. */
    public static final float DEGREES_PER_MS = 360.0f / 20000.0f;
    public static final long FRAME_MS = 16L;

    public final NowPlayingController owner;
    public final byte tag;

    public ControllerTask(NowPlayingController owner, byte tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void run() {
        NowPlayingController controller = this.owner;
        switch (this.tag) {
            case 0: {
                if (!controller.progressScheduled) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                long elapsed = Math.max(0L, now - controller.lastProgressTime);
                controller.lastProgressTime = now;
                controller.artView.setRotation((controller.artView.getRotation() + elapsed * DEGREES_PER_MS) % 360.0f);
                controller.handler.postDelayed(this, FRAME_MS);
                return;
            }
            case 1: {
                controller.updateProgress();
                android.media.session.MediaController session = controller.controller;
                if (controller.active && session != null
                        && CollectionsKt.contains(PlaybackSets.ADVANCING_STATES, NowPlayingController.toPlayState(session.getPlaybackState()))) {
                    controller.handler.postDelayed(this, 1000L);
                }
                return;
            }
            default:
                controller.refreshSessions();
                return;
        }
    }
}
