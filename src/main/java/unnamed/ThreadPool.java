package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A timed task of the shared watchdog queue. The queue is guarded by queueLock; idle is the sentinel
 * that tells a worker to stop.
 */
public class ThreadPool {
    public static final ReentrantLock queueLock = new ReentrantLock();
    public static ThreadPool idle;

    /** Runs the task: it timed out. */
    public void execute() {
        onTimeout();
    }

    /** Called when the timeout fires; by default invoke(). */
    public void onTimeout() {
        invoke();
    }

    public void invoke() {
    }
}
