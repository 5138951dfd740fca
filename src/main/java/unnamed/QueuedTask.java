package unnamed;

/**
 * A queued task; runOnce() runs it and returns the delay before the next run, or -1 for none.
 */
public abstract class QueuedTask {
    public final boolean cancelable;
    public final String name;

    public QueuedTask(boolean cancelable, String name) {
        this.cancelable = cancelable;
        this.name = name;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}
