/*
 * Keeps one process-wide emoji load state behind a read-write lock: getLoadState takes the shared
 * read lock, setLoadState takes the exclusive write lock, and get() hands out the single instance
 * built when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The process-wide emoji state: the load state and the callbacks waiting for it, under lock.
 * LOAD_STATE_* are 0 loading, 1 succeeded, 2 failed, 3 default (not started).
 */
public final class EmojiRegistry {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;
    public static final int LOAD_STATE_DEFAULT = 3;

    private static final EmojiRegistry INSTANCE = new EmojiRegistry();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList<Object> initCallbacks = new ArrayList<>();
    /**
     * Starts at 3 (not started) until setLoadState stores another value.
     */
    private volatile int loadState = LOAD_STATE_DEFAULT;

    private EmojiRegistry() {
    }

    public static EmojiRegistry get() {
        return INSTANCE;
    }

    public int getLoadState() {
        // Many readers may hold this lock at once, but they wait while a writer holds the write
        // lock.
        this.lock.readLock().lock();
        try {
            return this.loadState;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public void setLoadState(int state) {
        // A writer waits until all current readers release before it stores the state.
        this.lock.writeLock().lock();
        try {
            this.loadState = state;
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
