package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The shared runner of an HTTP client's background tasks (as okhttp's TaskRunner); here its
 * shared instance and logger.
 */
public class TaskScheduler {

    public static final Logger LOGGER = Logger.getLogger(TaskScheduler.class.getName());

    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public static final TaskScheduler shared = INSTANCE;

    /** Where the runner (a DeferredAction of kind 12) is executed: queue.executor. */
    public final Backend queue = new Backend();

    private final ArrayDeque<ScheduledTask> ready = new ArrayDeque<>();

    /** Queues task for the next runner pass. */
    public final synchronized void enqueue(ScheduledTask task) {
        this.ready.addLast(task);
    }

    /** The next queued task, or null; called with this scheduler's lock held. */
    public final ScheduledTask nextTask() {
        return this.ready.pollFirst();
    }

    public final void runTask(ScheduledTask task) {
        task.body.run();
    }

    /** The scheduler's threads: created on demand, idle ones end after 60 s. */
    public static final class Backend {
        public final Object executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }
}
