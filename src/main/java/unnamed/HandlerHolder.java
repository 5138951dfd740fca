package unnamed;

import android.os.Handler;

/**
 * Holds the handler a pending callback was posted on.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
