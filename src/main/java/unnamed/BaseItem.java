package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

/**
 * Static helpers merged into one holder; here the watchdog queue's wait for its next timed task.
 */
public class BaseItem {

    /** Signalled when the watchdog queue changes; guarded by ThreadPool.queueLock. */
    public static final Condition queueChanged = ThreadPool.queueLock.newCondition();

    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);

    /**
     * Waits (holding ThreadPool.queueLock) for the next timed-out task of the watchdog queue. With
     * no task queued it waits up to 60 s and then returns ThreadPool.idle, which tells the worker
     * to stop; a wait cut short returns null so the caller polls again.
     */
    public static ThreadPool poll() throws InterruptedException {
        long start = System.nanoTime();
        queueChanged.await(IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
        return System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? ThreadPool.idle : null;
    }
}
