package unnamed;

import android.view.View;

/**
 * A fragment-like page whose start waits until its view exists (DeferredAction kind 6 starts it
 * once pendingView is set).
 */
public abstract class HostedFragment {
    public View pendingView;

    public abstract void performStart();
}
