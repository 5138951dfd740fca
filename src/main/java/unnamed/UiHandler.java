package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread.
 */
public final class UiHandler extends Handler {
    public UiHandler() {
        super(Looper.getMainLooper());
    }
}
