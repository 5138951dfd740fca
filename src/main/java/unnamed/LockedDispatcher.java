package unnamed;

/**
 * A listener called while lock is held (DeferredAction's default kind).
 */
public final class LockedDispatcher {
    public final Object lock = new Object();
    public final Object listener;

    public LockedDispatcher(DispatchListener listener) {
        this.listener = listener;
    }
}
