/*
 * Forwards content-change notifications to a NowPlayingController, which updates its media art
 * cache and refreshes sessions only while it is active.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
    public final NowPlayingController owner;

    public ContentChangeObserver(NowPlayingController owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        NowPlayingController controller = this.owner;
        // Changes that arrive while the controller is inactive are dropped, with no cache update.
        if (!controller.active) {
            return;
        }
        controller.mediaArtCache.update(Boolean.TRUE);
        controller.refreshSessions();
    }
}
