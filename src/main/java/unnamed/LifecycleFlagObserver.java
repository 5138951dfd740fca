package unnamed;

// Keeps ActiveState.active in step with the started lifecycle state.
public final class LifecycleFlagObserver implements LifecycleEventListener
{
    public final ActiveState state;

    public LifecycleFlagObserver(ActiveState state)
    {
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleProvider source, LifecycleEvent event)
    {
        LifecycleEvent expected = LifecycleEvent.ON_START;
        ActiveState state = this.state;

        // Only ON_START and ON_STOP change the flag; every other event leaves it as it is.
        if (event == expected)
        {
            state.active = true;
            return;
        }

        if (event == LifecycleEvent.ON_STOP)
        {
            state.active = false;
        }
    }
}
