package unnamed;

/**
 * A flag for "still running": INSTANCE marks a coroutine that has not completed, and an instance's
 * active field follows a lifecycle (LifecycleFlagObserver).
 */
public final class ActiveState {
    public static final ActiveState INSTANCE = new ActiveState();

    public volatile boolean active;

    @Override
    public String toString() {
        return "Active";
    }
}
