/*
 * Lifecycle observer that sets the shared ActiveState flag to true on ON_START and to false on
 * ON_STOP. Every other event leaves it unchanged, so the flag reads true only between a start and
 * the following stop.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

// Keeps ActiveState.active in step with the started lifecycle state.
public final class LifecycleFlagObserver implements LifecycleEventObserver
{
    public final ActiveState state;

    public LifecycleFlagObserver(ActiveState state)
    {
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
    {
        Lifecycle.Event expected = Lifecycle.Event.ON_START;
        ActiveState state = this.state;

        if (event == expected)
        {
            state.active = true;
            return;
        }

        if (event == Lifecycle.Event.ON_STOP)
        {
            state.active = false;
        }
    }
}
