package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * A coroutine mutex (kotlinx.coroutines.sync.Mutex) made by tag. Tag 4 (NowPlayingController):
 * starts unlocked.
 */
public final class SyncLock {
    public final byte tag;
    public final Mutex mutex;

    public SyncLock(byte tag) {
        this.tag = tag;
        this.mutex = MutexKt.Mutex(false);
    }
}
