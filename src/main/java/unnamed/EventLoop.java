package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that queues its tasks for one thread, which runs them from processNextEvent while it
 * waits (runBlocking's event loop). Dispatching wakes that thread.
 */
public final class EventLoop extends CoroutineDispatcher {
    public static final int COUNT_UNIT = 1;

    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Thread thread;
    private int useCount;

    public EventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        LockSupport.unpark(thread);
    }

    /**
     * Runs the next queued task, if any. Returns how long the caller may park: 0 while tasks remain,
     * otherwise until woken.
     */
    public long processNextEvent() {
        Runnable task = queue.poll();
        if (task != null) {
            task.run();
        }
        return queue.isEmpty() ? Long.MAX_VALUE : 0L;
    }

    public void incrementUseCount(boolean unconfined) {
        useCount += COUNT_UNIT;
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= COUNT_UNIT;
    }

    public boolean isUsed() {
        return useCount > 0;
    }
}
