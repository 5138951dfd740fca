package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes threads with a fixed name (the emoji loader's single background thread). */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY + 1);
        return thread;
    }
}
