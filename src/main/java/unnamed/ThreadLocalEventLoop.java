package unnamed;

/**
 * The event loop of the current thread, created on first use.
 */
public final class ThreadLocalEventLoop {
    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    public static EventLoop getEventLoop() {
        EventLoop loop = threadLocal.get();
        if (loop == null) {
            loop = new EventLoop(Thread.currentThread());
            threadLocal.set(loop);
        }
        return loop;
    }
}
