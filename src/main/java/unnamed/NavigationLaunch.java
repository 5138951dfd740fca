package unnamed;

import android.content.Intent;

/**
 * What to start for a navigation request: an optional intent to send first (exitIntent), the delay
 * before the main intent, and the main intent.
 */
public final class NavigationLaunch {
    public final Intent exitIntent;
    public final long delayMs;
    public final Intent intent;

    public NavigationLaunch(Intent exitIntent, long delayMs, Intent intent) {
        this.exitIntent = exitIntent;
        this.delayMs = delayMs;
        this.intent = intent;
    }

    @Override
    public String toString() {
        return "NavigationLaunch(exitIntent=" + exitIntent + ", delayMs=" + delayMs + ", intent=" + intent + ")";
    }
}
