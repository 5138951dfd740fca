package unnamed;

import android.os.SystemClock;

/**
 * Counts quick successive taps; a tap more than 1.5 s after the previous one starts a new count.
 */
public final class TapTracker {
    public int tapCount;
    public long lastTapTime;

    /**
     * Records a tap and returns the number of quick taps so far, this one included.
     */
    public final int tap() {
        long now = SystemClock.elapsedRealtime();
        if (this.lastTapTime == 0L || now - this.lastTapTime > 1500L) {
            this.tapCount = 0;
        }
        this.lastTapTime = now;
        this.tapCount++;
        return this.tapCount;
    }
}
