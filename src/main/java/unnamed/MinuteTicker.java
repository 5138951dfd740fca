package unnamed;

import android.os.Handler;

/**
 * Calls callback.onTick() at every whole minute on handler (DeferredAction kind 8 ticks and
 * reschedules itself).
 */
public final class MinuteTicker {
    public final Handler handler;
    public final Callback callback;

    public MinuteTicker(Handler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public interface Callback {
        void onTick();
    }
}
