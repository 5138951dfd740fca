package unnamed;

import android.content.Intent;

/**
 * A later look at whether YouTube is still in front before the intent is handed to it on the main
 * display (VirtualDisplayPanel.launchWhenYoutubeForeground), with one retry fewer left.
 */
public final class RetryLaunch implements Runnable {
    public final VirtualDisplayPanel panel;
    public final Intent intent;
    public final int flags;
    public final Integer displayId;
    public final int requestCode;
    public final int retriesLeft;

    public RetryLaunch(VirtualDisplayPanel panel, Intent intent, int flags, Integer displayId, int requestCode, int retriesLeft) {
        this.panel = panel;
        this.intent = intent;
        this.flags = flags;
        this.displayId = displayId;
        this.requestCode = requestCode;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void run() {
        this.panel.launchWhenYoutubeForeground(this.intent, this.flags, this.displayId, this.requestCode, this.retriesLeft - 1);
    }
}
