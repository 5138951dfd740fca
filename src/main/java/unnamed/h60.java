package unnamed;

import android.os.Handler;

/**
 * Holds the handler a pending callback was posted on (e).
 */
public final class h60 {
    public final Handler e;

    public h60(Handler e) {
        this.e = e;
    }
}
